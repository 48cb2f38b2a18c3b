/*
 * Copies the content at a source URI into a destination location on the IO dispatcher. It then
 * reports the outcome with a toast, back on the caller's dispatcher. On success it also refreshes
 * the view model's file list for the destination.
 */
package app.transfer.main

import android.net.Uri
import android.widget.Toast
import app.content.UriCopyCoroutine
import com.galsatro.transfer.MainActivity
import com.galsatro.transfer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriImportCoroutine(
    val activity: MainActivity,
    val sourceUri: Uri,
    val destUri: Uri,
    val displayName: String?,
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            // The file name falls back to the source URI's last path segment, and to an empty
            // string when that is null too.
            UriCopyCoroutine(activity, destUri, displayName ?: sourceUri.lastPathSegment.orEmpty(), sourceUri)
        }
        // A null result, or one that does not exist after the copy, is reported as a failed
        // import.
        if (result != null && result.exists()) {
            Toast.makeText(
                activity,
                activity.getString(R.string.file_imported, result.name),
                Toast.LENGTH_SHORT,
            ).show()
            // The refresh only happens after a successful copy, so a failed import leaves the
            // shown file list unchanged.
            activity.viewModel.refreshFiles(destUri)
        } else {
            Toast.makeText(
                activity,
                activity.getString(R.string.error_import_failed),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }
}
