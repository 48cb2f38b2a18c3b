/*
 * Feeds each server state of the bound service to StateCollectorHandler as kind 0.
 */
package app.transfer.main

import com.galsatro.transfer.MainActivity

class ServerStateCollector(val activity: MainActivity) {
    suspend fun collect() {
        activity.service!!.serverState
            .collect(StateCollectorHandler(activity, 0))
    }
}
