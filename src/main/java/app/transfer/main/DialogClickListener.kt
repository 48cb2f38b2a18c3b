/*
 * Acts on a dialog button press in one of two ways chosen by kind. Kind 0 treats the payload as a
 * list of shared items and imports them into the view model's pending URI. Any other kind copies
 * the payload string to the clipboard and confirms with a toast.
 */
package app.transfer.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.galsatro.transfer.MainActivity
import com.galsatro.transfer.R
import com.galsatro.transfer.model.SharedItem
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogClickListener(
    val activity: MainActivity,
    val payload: Serializable,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            // Kind 0 needs payload to be an ArrayList of SharedItem, and the cast cannot check the
            // element type.
            0 -> {
                val self = activity
                val viewModel = self.viewModel
                @Suppress("UNCHECKED_CAST")
                val items = payload as ArrayList<SharedItem>
                val uri = viewModel.pendingUri.value

                // With no pending URI nothing is imported, but the sheet is still dismissed below.
                if (uri != null) {
                    // The import runs on the IO dispatcher in the view model's scope, so it goes
                    // on after this click returns and the sheet closes.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.importFiles(uri, items)
                    }
                }
                self.sheet?.dismiss()
            }
            else -> {
                val self = activity
                val clipboard = self.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                val clip = ClipData.newPlainText(
                    "Server URL",
                    payload as String?,
                )
                clipboard.setPrimaryClip(clip)
                Toast.makeText(self, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
