/*
 * Connects MainActivity to the bound file service once binding succeeds. It stores the service and
 * bound flag on the activity and marks the service active. It then starts lifecycle-scoped
 * collectors for IP requests, transfer events, server state and clients. Requests the service
 * queued earlier are forwarded after the IP request collector is launched. On disconnect it clears
 * the activity's reference and flag.
 */
package app.transfer.main

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.lifecycleScope
import app.background.LocalBinder
import com.galsatro.transfer.MainActivity
import kotlinx.coroutines.launch

class FileServiceConnection(val activity: MainActivity) : ServiceConnection {
    override fun onServiceConnected(
        name: ComponentName?,
        binder: IBinder?,
    ) {
        // This cast throws unless the binder is LocalBinder.
        val local = binder as LocalBinder
        val service = local.service
        // The observers below read activity.service with !!, so it has to be set before any of
        // them is launched.
        activity.service = service
        activity.serviceBound = true
        service.active = true

        // Collecting before forwarding, so the forwarded requests find a collector.
        activity.lifecycleScope.launch {
            service.ipRequestFlow.collect { activity.showIpRequest(it) }
        }

        // Requests queued while no activity was bound
        if (service.pending.isNotEmpty()) {
            // Forwarding runs in the service's own scope, not the activity's, so it is not bound
            // to the activity lifecycle.
            service.scope.launch { service.forwardBackgroundRequests() }
        }

        // Separate launches let the three collections run side by side; in one coroutine each
        // collect would wait for the one before it to end.
        if (activity.serviceBound && activity.service != null) {
            activity.lifecycleScope.launch {
                TransferEventObserver(activity).observe()
            }
        }

        if (activity.serviceBound && activity.service != null) {
            activity.lifecycleScope.launch {
                ServerStateObserver(activity).observe()
            }
        }

        if (activity.serviceBound && activity.service != null) {
            activity.lifecycleScope.launch {
                ClientsObserver(activity).observe()
            }
        }
    }

    /**
     * Only the reference and flag are reset here; coroutines already launched in lifecycleScope
     * are not cancelled by this method.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        activity.service = null
        activity.serviceBound = false
    }
}
