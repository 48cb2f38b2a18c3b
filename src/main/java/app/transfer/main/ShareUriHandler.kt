/*
 * Passes a caller-supplied intent, which may be null, and the activity's shared URI to the share
 * handler.
 */
package app.transfer.main

import android.content.Intent
import com.galsatro.transfer.MainActivity

class ShareUriHandler(
    val activity: MainActivity,
    val intent: Intent?,
) {
    suspend fun handle() {
        activity.shareHandler.handleShare(intent, activity.sharedUri)
    }
}
