/*
 * Stops any existing embedded Ktor server and starts a new CIO server on port 8000, publishing
 * each step through the service's serverState flow and onStateChanged. invoke creates a fresh copy
 * holding the coroutine scope and runs invokeSuspend. invokeSuspend first sets StoppedState, then
 * checks the shared folder and the current network address. On success it stores the new server in
 * ktorServer and publishes a RunningState. Every early exit or failure leaves an ErrorResult or
 * Idle state with ktorServer null.
 */
package app.background;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.net.Uri;

import com.galsatro.transfer.server.FileServerService;

import androidx.documentfile.provider.DocumentFile;

import io.ktor.server.cio.CIO;
import io.ktor.server.engine.EmbeddedServer;
import io.ktor.server.engine.EmbeddedServerKt;

import java.net.BindException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ServerRestartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The CoroutineScope passed to invoke; the new server is created within it.
     */
    public Object value;
    public final FileServerService service;

    public ServerRestartCoroutine(FileServerService fileServerService, Continuation continuation) {
        super(2, continuation);
        this.service = fileServerService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        ServerRestartCoroutine coroutine = (ServerRestartCoroutine) create(scope, (Continuation) obj2);
        y2.x_2 unit = y2.x_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ServerRestartCoroutine coroutine = new ServerRestartCoroutine(this.service, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.value;
        FileServerService fileServerService = this.service;
        MutableStateFlow state = fileServerService.serverState;
        // StoppedState is published first, so observers see the restart begin before the old
        // server is stopped.
        state.setValue(StoppedState.INSTANCE);
        FileServerService.onStateChanged(fileServerService);
        if (fileServerService.ktorServer != null) {
            FileServerService.logger.f("Stopping existing Ktor server for restart...");
            EmbeddedServer oldServer = fileServerService.ktorServer;
            if (oldServer != null) {
                // The arguments are a grace period of 500 ms and a timeout of 1000 ms. The
                // reference is cleared right after, so the failure path below finds nothing to
                // stop.
                oldServer.stop(500L, 1000L);
            }
            fileServerService.ktorServer = null;
        }
        Uri uri = fileServerService.sharedFolderUri;
        y2.x_2 unit = y2.x_2.a;
        // Without a folder URI, or with one that cannot be read, no server starts and the reason
        // becomes an ErrorResult.
        if (uri == null) {
            state.setValue(new ErrorResult("Shared folder not set."));
            FileServerService.onStateChanged(fileServerService);
            return unit;
        }
        if (!DocumentFile.fromTreeUri(fileServerService, uri).canRead()) {
            state.setValue(new ErrorResult("Shared folder not accessible."));
            FileServerService.onStateChanged(fileServerService);
            return unit;
        }
        try {
            NetworkMonitor networkHelper = fileServerService.networkHelper;
            if (networkHelper == null) {
                N2.k_2.h("networkHelper");
                throw null;
            }
            NetworkInfo networkInfo = networkHelper.getNetworkState().getValue();
            String localIp = networkInfo.localIp;
            // Same address choice as elsewhere: localIp first, then hotspotIp.
            if (localIp == null) {
                localIp = networkInfo.hotspotIp;
                if (localIp == null) {
                    localIp = null;
                }
            }
            // With no address the state is Idle rather than ErrorResult, and Idle is a state in
            // which IpChangeWatcher restarts the server once an address arrives.
            if (localIp == null) {
                state.setValue(Idle.INSTANCE);
                FileServerService.logger.c("Failed to get local IP address.");
                FileServerService.onStateChanged(fileServerService);
                return unit;
            }
            ServiceAction serviceProvider = new ServiceAction(fileServerService, 0);
            // Binds all interfaces on port 8000. The module lambda configures the application
            // through ServiceLambda id 0, with ServiceAction id 0 supplying this service.
            EmbeddedServer newServer = EmbeddedServerKt.embeddedServer(scope, CIO.INSTANCE, 8000, "0.0.0.0", CollectionsKt.emptyList(), EmptyCoroutineContext.INSTANCE, (application, continuation) -> new ServiceLambda(0, fileServerService, serviceProvider).invoke(application));
            // start(false) returns without blocking this coroutine. ktorServer is assigned only
            // after start returns, so a start failure leaves it as it was.
            newServer.start(false);
            fileServerService.ktorServer = newServer;
            state.setValue(new RunningState(networkInfo));
            FileServerService.logger.f("Ktor Server started on " + localIp + ":8000");
            FileServerService.onStateChanged(fileServerService);
            return unit;
        } catch (Exception e) {
            // CIO fails either with the BindException itself or with a cancellation that it caused;
            // either means port 8000 is taken.
            if (e instanceof BindException || e.getCause() instanceof BindException) {
                FileServerService.logger.c("Port 8000 is already in use. ");
                state.setValue(new ErrorResult("Port 8000 is already in use."));
            } else {
                // Any other failure is logged, and its localized message goes into the
                // ErrorResult.
                FileServerService.logger.b(e);
                state.setValue(new ErrorResult("INTERNAL: Failed to start server: " + e.getLocalizedMessage()));
            }
            EmbeddedServer failedServer = fileServerService.ktorServer;
            if (failedServer != null) {
                failedServer.stop(1000L, 2000L);
            }
            // Cleared on every failure path, so the next restart does not try to stop a failed
            // server.
            fileServerService.ktorServer = null;
            FileServerService.onStateChanged(fileServerService);
            return unit;
        }
    }
}
