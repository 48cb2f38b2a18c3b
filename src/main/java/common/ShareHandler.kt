package common

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile
import app.content.TextWriteCoroutine
import app.content.UriCopyCoroutine
import app.transfer.main.DialogClickListener
import com.galsatro.transfer.MainActivity
import com.galsatro.transfer.R
import com.galsatro.transfer.model.SharedItem
import helpers.ResponseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What other apps share (ACTION_SEND, ACTION_SEND_MULTIPLE) and the file work around it.
 */
class ShareHandler(val context: ContextWrapper) {

    /**
     * Shows the import sheet for the files or text that intent carries, to be saved into uri.
     */
    suspend fun handleShare(intent: Intent?, uri: Uri?) {
        if (intent == null || uri == null) return
        val items = ArrayList<SharedItem>()
        when (intent.action) {
            Intent.ACTION_SEND -> {
                val stream = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
                val text = intent.getStringExtra(Intent.EXTRA_TEXT)
                if (stream != null) {
                    items.add(SharedItem(stream, queryName(context, stream), null))
                } else if (text != null) {
                    items.add(SharedItem(null, "shared_text", text))
                }
            }
            Intent.ACTION_SEND_MULTIPLE ->
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.forEach {
                    items.add(SharedItem(it, queryName(context, it), null))
                }
        }
        if (items.isEmpty()) return
        val activity = context as MainActivity
        activity.viewModel.pendingUri.value = uri
        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.import_title)
            .setMessage(items.joinToString("\n") { it.name })
            .setPositiveButton(R.string.action_import, DialogClickListener(activity, items, 0))
        activity.ipAddress()?.let {
            builder.setNeutralButton(R.string.copy_url, DialogClickListener(activity, "http://$it:8000", 1))
        }
        activity.sheet = builder.show()
    }

    /**
     * The display name of uri, or its last path segment when the provider has none.
     */
    suspend fun queryName(context: Context, uri: Uri): String = withContext(Dispatchers.IO) {
        ResponseHelper.queryColumn(context, uri, OpenableColumns.DISPLAY_NAME) ?: uri.lastPathSegment.orEmpty()
    }

    suspend fun deleteFile(context: Context, uri: Uri): Boolean = withContext(Dispatchers.IO) {
        DocumentFile.fromSingleUri(context, uri)?.delete() == true
    }

    /**
     * Saves items into the folder uri: files under a free name, texts as .txt; returns how many
     * were saved.
     */
    suspend fun copyFiles(uri: Uri, items: List<SharedItem>): Int {
        var index = 0
        for (item in items) {
            val file = if (item.uri != null) {
                UriCopyCoroutine(context, uri, item.name, item.uri)
            } else {
                TextWriteCoroutine(context, uri, item.name, item.text.orEmpty())
            }
            if (file != null) index++
        }
        return index
    }
}
