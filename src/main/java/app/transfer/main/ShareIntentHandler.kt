/*
 * Passes the activity's current intent and shared URI to its share handler and suspends until it
 * returns.
 */
package app.transfer.main

import com.galsatro.transfer.MainActivity

class ShareIntentHandler(val activity: MainActivity) {
    suspend fun handle() {
        activity.shareHandler.handleShare(
            activity.intent,
            activity.sharedUri,
        )
    }
}
