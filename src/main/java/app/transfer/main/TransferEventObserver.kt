/*
 * Runs TransferEventCollector inside whenStarted, so collection pauses while the activity is below
 * STARTED.
 */
package app.transfer.main

import androidx.lifecycle.whenStarted
import com.galsatro.transfer.MainActivity

class TransferEventObserver(val activity: MainActivity) {
    suspend fun observe() {
        activity.whenStarted {
            TransferEventCollector(activity).collect()
        }
    }
}
