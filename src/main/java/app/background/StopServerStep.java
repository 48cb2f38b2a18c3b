package app.background;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import com.galsatro.transfer.server.FileServerService;

import io.ktor.server.engine.EmbeddedServer;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine step that stops the service's Ktor server and then passes stopKey to the service
 * registry. The same cleanup runs whether or not the stop call throws.
 */
public final class StopServerStep extends E2.j implements M2.c_2 {
    public final ServerState stopKey;
    public final FileServerService server;

    public StopServerStep(FileServerService fileServerService, ServerState serverState, Continuation continuation) {
        super(2, continuation);
        this.server = fileServerService;
        this.stopKey = serverState;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        return new StopServerStep(this.server, this.stopKey, continuation);
    }

    @Override
    public final Object t(Object obj) {
        IdleState idleState = IdleState.INSTANCE;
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
            fileServerService.stopForeground(1);
            // A state notification is shown only when the new state is not idle. Stopping into
            // idle leaves nothing on screen.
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
    public final Object n(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // Builds a fresh step bound to the given continuation and runs it at once. The result is
        // always unit.
        StopServerStep step = (StopServerStep) q((Continuation) obj2, scope);
        y2.x_2 unit = y2.x_2.a;
        step.t(unit);
        return unit;
    }
}
