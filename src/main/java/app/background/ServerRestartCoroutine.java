package app.background;

import android.net.Uri;

import com.galsatro.transfer.server.FileServerService;

import java.net.BindException;

/**
 * Stops any running server, checks the shared folder and address, then starts a new server on port
 * 8000 and publishes the resulting state.
 */
public final class ServerRestartCoroutine extends E2.j implements M2.c_2 {
    public Object value;
    public final FileServerService service;

    public ServerRestartCoroutine(FileServerService fileServerService, C2.d_2 continuation) {
        super(2, continuation);
        this.service = fileServerService;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        f4.x_2 scope = (f4.x_2) obj;
        ServerRestartCoroutine coroutine = (ServerRestartCoroutine) q((C2.d_2) obj2, scope);
        y2.x_2 unit = y2.x_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final C2.d_2 q(C2.d_2 continuation, Object obj) {
        ServerRestartCoroutine coroutine = new ServerRestartCoroutine(this.service, continuation);
        coroutine.value = obj;
        return coroutine;
    }

    @Override
    public final Object t(Object obj) {
        y2.a_2.e(obj);
        f4.x_2 scope = (f4.x_2) this.value;
        FileServerService fileServerService = this.service;
        i4.u_2 state = fileServerService.serverState;
        // State goes to Stopped first, so observers see the restart even if startup fails later.
        state.g(StoppedState.INSTANCE);
        FileServerService.onStateChanged(fileServerService);
        if (fileServerService.ktorServer != null) {
            FileServerService.logger.f("Stopping existing Ktor server for restart...");
            W1.N_2 oldServer = fileServerService.ktorServer;
            if (oldServer != null) {
                // The old server gets shorter timings here than a failed new one does below:
                // 500/1000 against 1000/2000.
                oldServer.h(500L, 1000L);
            }
            // Cleared before the checks, so a failed check never leaves the stopped server
            // referenced.
            fileServerService.ktorServer = null;
        }
        Uri uri = fileServerService.sharedFolderUri;
        y2.x_2 unit = y2.x_2.a;
        // A missing or inaccessible folder ends in ErrorResult, which IpChangeWatcher then leaves
        // alone.
        if (uri == null) {
            state.g(new ErrorResult("Shared folder not set."));
            FileServerService.onStateChanged(fileServerService);
            return unit;
        }
        if (!V.a_2.g(fileServerService, uri).a()) {
            state.g(new ErrorResult("Shared folder not accessible."));
            FileServerService.onStateChanged(fileServerService);
            return unit;
        }
        try {
            NetworkHelper networkHelper = fileServerService.networkHelper;
            if (networkHelper == null) {
                N2.k_2.h("networkHelper");
                throw null;
            }
            NetworkInfo networkInfo = (NetworkInfo) ((i4.u_2) ((i4.m_2) networkHelper.networkState).e).f();
            String localIp = networkInfo.localIp;
            if (localIp == null) {
                localIp = networkInfo.hotspotIp;
                if (localIp == null) {
                    localIp = null;
                }
            }
            // No address gives Idle rather than ErrorResult, so IpChangeWatcher restarts the
            // server once an address appears.
            if (localIp == null) {
                state.g(Idle.INSTANCE);
                FileServerService.logger.c("Failed to get local IP address.");
                FileServerService.onStateChanged(fileServerService);
                return unit;
            }
            ServiceAction serviceProvider = new ServiceAction(fileServerService, 0);
            W1.N_2 newServer = a.a_2.n(scope, new ServiceLambda(0, fileServerService, serviceProvider));
            newServer.g();
            fileServerService.ktorServer = newServer;
            state.g(new RunningState(networkInfo));
            FileServerService.logger.f("Ktor Server started on " + localIp + ":8000");
            FileServerService.onStateChanged(fileServerService);
            return unit;
        } catch (Exception e) {
            // Only the direct cause is checked; a BindException there means port 8000 is taken.
            if (e.getCause() instanceof BindException) {
                FileServerService.logger.c("Port 8000 is already in use. ");
                state.g(new ErrorResult("Port 8000 is already in use."));
            } else {
                FileServerService.logger.b(e);
                state.g(new ErrorResult(A.j.h("INTERNAL: Failed to start server: ", e.getLocalizedMessage())));
            }
            // Any server set up before the failure is stopped and dropped, so the next restart
            // finds no old instance.
            W1.N_2 failedServer = fileServerService.ktorServer;
            if (failedServer != null) {
                failedServer.h(1000L, 2000L);
            }
            fileServerService.ktorServer = null;
            FileServerService.onStateChanged(fileServerService);
            return unit;
        }
    }
}
