/*
 * Reacts to each NetworkInfo value by comparing its address with the one the running server holds.
 * invoke builds a fresh copy through create, which stores the value, and then runs invokeSuspend
 * on that copy. invokeSuspend reads the service's serverState. With an address it restarts the
 * server when needed and reports the state change. Without an address it launches a StopServerStep
 * on the service scope. It does nothing in ErrorResult or IdleState, or in any state other than
 * Idle or RunningState.
 */
package app.background;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.galsatro.transfer.server.FileServerService;

public final class IpChangeWatcher extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The NetworkInfo being handled, set by create before invokeSuspend reads it.
     */
    public Object value;
    public final FileServerService service;

    public IpChangeWatcher(FileServerService fileServerService, Continuation continuation) {
        super(2, continuation);
        this.service = fileServerService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NetworkInfo networkInfo = (NetworkInfo) obj;
        // Each value gets a fresh instance from create, so the value field is never shared between
        // runs.
        IpChangeWatcher watcher = (IpChangeWatcher) create(networkInfo, (Continuation) obj2);
        y2.x_2 unit = y2.x_2.a;
        watcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IpChangeWatcher watcher = new IpChangeWatcher(this.service, continuation);
        watcher.value = obj;
        return watcher;
    }

    // Restarts the server when the address changes and stops it when the network is gone.
    @Override
    public final Object invokeSuspend(Object obj) {
        y2.x_2 unit;
        // Rethrows if obj carries a failure result, before any state is read.
        ResultKt.throwOnFailure(obj);
        NetworkInfo networkInfo = (NetworkInfo) this.value;
        // Prefers localIp and falls back to hotspotIp, so it is null only when both are null.
        String localIp = networkInfo.localIp;
        if (localIp == null) {
            localIp = networkInfo.hotspotIp;
            if (localIp == null) {
                localIp = null;
            }
        }
        FileServerService fileServerService = this.service;
        ServerState serverState = (ServerState) fileServerService.serverState.getValue();
        // Only Idle and RunningState go on. Any other state, for example StoppedState, falls to
        // the final else and returns without acting.
        if (!(serverState instanceof ErrorResult) && !(serverState instanceof IdleState) && (serverState instanceof Idle ? true : serverState instanceof RunningState)) {
            if (localIp != null) {
                if (serverState instanceof RunningState) {
                    RunningState runningState = (RunningState) serverState;
                    // The address recorded when the server started, resolved in the same
                    // localIp-then-hotspotIp order.
                    NetworkInfo oldInfo = runningState.hosts;
                    String localIp2 = oldInfo.localIp;
                    if (localIp2 == null) {
                        localIp2 = oldInfo.hotspotIp;
                        if (localIp2 == null) {
                            localIp2 = null;
                        }
                    }
                    // Only a changed address restarts the server.
                    if (!N2.k_2.a(localIp2, localIp)) {
                        I4.b_2 logger = FileServerService.logger;
                        NetworkInfo networkInfo2 = runningState.hosts;
                        String localIp3 = networkInfo2.localIp;
                        if (localIp3 == null) {
                            localIp3 = networkInfo2.hotspotIp;
                            if (localIp3 == null) {
                                localIp3 = null;
                            }
                        }
                        logger.f("IP address changed from " + localIp3 + " to " + localIp + ". restarting server.");
                        fileServerService.restartServer();
                    }
                } else {
                    // From Idle, any available address restarts the server without a comparison.
                    FileServerService.logger.f("IP address changed to " + localIp + ".  restarting server.");
                    fileServerService.restartServer();
                }
                unit = y2.x_2.a;
                // Runs in both the Idle and RunningState branches, even when the address was
                // unchanged and no restart happened.
                FileServerService.onStateChanged(fileServerService);
            } else {
                FileServerService.logger.i("WiFi disconnected. Stopping server.");
                Idle idle = Idle.INSTANCE;
                // Idle is passed to StopServerStep along with the service. The step is launched on
                // serviceScope, so this method returns before the server has stopped.
                StopServerStep stopServerStep = new StopServerStep(fileServerService, idle, null);
                BuildersKt.launch(fileServerService.serviceScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, stopServerStep);
                unit = y2.x_2.a;
            }
        } else {
            unit = y2.x_2.a;
        }
        return unit;
    }
}
