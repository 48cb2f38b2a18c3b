package app.background;

import com.galsatro.transfer.server.FileServerService;

import kotlinx.coroutines.Job;

public final class ServerStartContinuation extends E2.c_2 {
    public String address;
    public Job job;
    public long retryDelay;
    public FileServerService server;
    public Object result;
    public int label;
    public final FileServerService service;

    public ServerStartContinuation(FileServerService service, E2.c_2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells startServer that this call is a resume and not a
        // fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.service.startServer(null, this);
    }
}
