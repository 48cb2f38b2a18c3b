/*
 * Long-press listener on the version text. Once VersionClickListener has enabled it, it copies
 * TransferApp.fileLogger's lines to the clipboard, one per line, as plain text labelled Log, and
 * shows a short toast.
 */
package callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galsatro.transfer.R;
import com.galsatro.transfer.ui.AboutActivity;
import com.galsatro.transfer.util.TransferApp;

/**
 * While the long press is on, a long press on the version copies the kept log lines.
 */
public final class VersionLongClickListener implements View.OnLongClickListener {
    public final AboutActivity activity;

    public final TextView versionView;

    public VersionLongClickListener(AboutActivity aboutActivity, TextView versionView) {
        this.activity = aboutActivity;
        this.versionView = versionView;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        AboutActivity aboutActivity = this.activity;
        if (!aboutActivity.getLongPressEnabled()) {
            // Returning false while disabled leaves the long press unconsumed, so the view handles
            // it as usual.
            return false;
        }
        String log;
        // The join runs under the list's own monitor, so any writer that locks the same object
        // cannot change the list mid-join.
        synchronized (TransferApp.fileLogger.lines) {
            log = String.join("\n", TransferApp.fileLogger.lines);
        }
        ClipboardManager clipboard = (ClipboardManager) aboutActivity.getSystemService("clipboard");
        clipboard.setPrimaryClip(ClipData.newPlainText("Log", log));
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(aboutActivity, R.string.copied_to_clipboard, 0).show();
        return true;
    }
}
