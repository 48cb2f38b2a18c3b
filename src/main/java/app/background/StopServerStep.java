/*
 * Coroutine body that shuts down the service's embedded Ktor server and then resets the service.
 * It clears ktorServer, publishes the ServerState given at construction and leaves foreground
 * mode. Unless that state is IdleState, it then shows a state notification. The reset runs whether
 * stopping returns normally or throws.
 */
package app.background;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import com.galsatro.transfer.server.FileServerService;

import io.ktor.server.engine.EmbeddedServer;

import kotlinx.coroutines.CoroutineScope;

public final class StopServerStep extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * State published once the server is down; IdleState suppresses the notification.
     */
    public final ServerState stopKey;
    public final FileServerService server;

    public StopServerStep(FileServerService fileServerService, ServerState serverState, Continuation continuation) {
        super(2, continuation);
        this.server = fileServerService;
        this.stopKey = serverState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopServerStep(this.server, this.stopKey, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IdleState idleState = IdleState.INSTANCE;
        // Rethrows a failed result passed in on resume before any shutdown work starts.
        ResultKt.throwOnFailure(obj);
        FileServerService fileServerService = this.server;
        final ServerState serverState = this.stopKey;
        try {
            try {
                EmbeddedServer ktorServer = fileServerService.ktorServer;
                if (ktorServer != null) {
                    // grace period and timeout, in milliseconds
                    ktorServer.stop(1000L, 2000L);
                }
            } catch (Exception e) {
                FileServerService.log.d(e, "Exception while stopping Ktor server " + e);
            }
        } catch (Throwable th) {
            fileServerService.ktorServer = null;
            fileServerService.serverState.setValue(serverState);
            FileServerService.log.f("Ktor Server stopped.");
            // Flag 1 is STOP_FOREGROUND_REMOVE, which also removes the foreground notification.
            fileServerService.stopForeground(1);
            if (!serverState.equals(idleState)) {
                FileServerService.showStateNotification(fileServerService);
            }
            throw th;
        }
        fileServerService.ktorServer = null;
        fileServerService.serverState.setValue(serverState);
        FileServerService.log.f("Ktor Server stopped.");
        fileServerService.stopForeground(1);
        if (!serverState.equals(idleState)) {
            FileServerService.showStateNotification(fileServerService);
        }
        return y2.x_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Each call builds a fresh step and runs it at once. The body never suspends, so Unit is
        // returned directly.
        StopServerStep step = (StopServerStep) create(scope, (Continuation) obj2);
        y2.x_2 unit = y2.x_2.a;
        step.invokeSuspend(unit);
        return unit;
    }
}
