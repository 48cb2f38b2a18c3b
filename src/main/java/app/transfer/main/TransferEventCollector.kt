/*
 * Feeds each transfer event of the bound service to StateCollectorHandler as kind 2.
 */
package app.transfer.main

import com.galsatro.transfer.MainActivity

class TransferEventCollector(val activity: MainActivity) {
    suspend fun collect() {
        activity.service!!.transferEvents
            .collect(StateCollectorHandler(activity, 2))
    }
}
