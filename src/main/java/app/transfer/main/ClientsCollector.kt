/*
 * Feeds each value of the bound service's clients flow to StateCollectorHandler as kind 1.
 */
package app.transfer.main

import com.galsatro.transfer.MainActivity

class ClientsCollector(val activity: MainActivity) {
    suspend fun collect() {
        activity.service!!.clients
            .collect(StateCollectorHandler(activity, 1))
    }
}
