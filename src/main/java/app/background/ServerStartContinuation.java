/*
 * Continuation state for the suspending FileServerService.startServer. Its fields keep locals
 * across suspensions, and label records where to resume.
 */
package app.background;

import com.galsatro.transfer.server.FileServerService;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.Job;

public final class ServerStartContinuation extends ContinuationImpl {
    public String address;
    public Job job;
    public long retryDelay;
    public FileServerService server;
    public Object result;
    public int label;
    public final FileServerService service;

    public ServerStartContinuation(FileServerService service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resume, so startServer continues from this saved state
        // rather than building new state.
        this.label |= Integer.MIN_VALUE;
        return this.service.startServer(null, this);
    }
}
