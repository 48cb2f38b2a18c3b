/*
 * Handles a view click according to kind. Kind 0 copies the device IP to the clipboard. Kind 1
 * opens the content picker, and kind 2 processes the shared URI or falls back to settings. Any
 * other kind sends FileServerService a stop request.
 */
package app.transfer.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.galsatro.transfer.MainActivity
import com.galsatro.transfer.R
import com.galsatro.transfer.server.FileServerService
import com.galsatro.transfer.ui.SettingsActivity

class MainClickListener(
    val activity: MainActivity,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val self = activity
                val ip = self.ipAddress()
                // When ipAddress returns null the click does nothing, and no toast is shown.
                if (ip != null) {
                    val clipboard: ClipboardManager =
                        self.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("IP", ip)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(self, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                activity.filePicker.launch("*/*")
            }
            2 -> {
                val self = activity
                val uri = self.sharedUri
                // With no shared URI the user gets a long toast and is sent to SettingsActivity
                // instead.
                if (uri != null) {
                    self.handleUri(uri)
                } else {
                    Toast.makeText(self, R.string.test_notifications, Toast.LENGTH_LONG).show()
                    self.startActivity(Intent(self, SettingsActivity::class.java))
                }
            }
            else -> {
                val self = activity
                val stopIntent = Intent(self, FileServerService::class.java)
                // startService hands this intent to the service's start handling, where only the
                // action string tells a stop apart from a start.
                stopIntent.action = "ACTION_STOP_SERVICE"
                self.startService(stopIntent)
            }
        }
    }
}
