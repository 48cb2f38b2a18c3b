/*
 * Moves the service's pending IP requests to its request flow, cancelling each IP's notification
 * and emitting the IP with its deferred for the foreground.
 */
package app.background

import android.app.NotificationManager
import android.content.Context
import com.galsatro.transfer.server.FileServerService

class ForwardBackgroundRequests(private val service: FileServerService) {

    suspend operator fun invoke() {
        // Snapshot first, so the loop walks a copy while the live map is cleared.
        val requests = service.pendingIpRequests.toMap()
        service.pendingIpRequests.clear()

        requests.forEach { (ip, deferred) ->
            val nm =
                service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(ip.hashCode())
            FileServerService.logger.info("Forwarding background IP request for $ip to foreground activity.")

            service.ipRequestFlow.emit(IpPermissionRequest(ip, deferred))
        }
    }
}
