/*
 * Click listener for the About screen, where kind picks the action. Kind 0 opens the source_url
 * string with whatever app handles viewing it. Any other kind shows a dialog with the licences
 * text and a single OK button.
 */
package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galsatro.transfer.R;
import com.galsatro.transfer.ui.AboutActivity;

/**
 * About's buttons: kind 0 opens the source page in a browser, any other kind shows the licences.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public final int kind;

    public ButtonClickListener(AboutActivity aboutActivity, int kind) {
        this.activity = aboutActivity;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        switch (this.kind) {
            case 0:
                aboutActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(aboutActivity.getString(R.string.source_url))));
                return;
            default:
                // The OK button has a null listener, so tapping it only dismisses the dialog.
                new AlertDialog.Builder(aboutActivity).setTitle(R.string.licenses).setMessage(R.string.licenses_text).setPositiveButton(android.R.string.ok, null).show();
                return;
        }
    }
}
