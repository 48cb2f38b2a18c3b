/*
 * Runs when a dialog closes by any route: it answers the pending yes/no result with no if nothing
 * has answered it yet, then drops the dialog's key from the activity's open dialogs.
 */
package app.transfer.main;

import android.content.DialogInterface;

import com.galsatro.transfer.MainActivity;

import kotlinx.coroutines.CompletableDeferred;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final CompletableDeferred result;

    public final MainActivity activity;

    public final String dialogKey;

    public DialogDismissListener(CompletableDeferred result, MainActivity mainActivity, String dialogKey) {
        this.result = result;
        this.activity = mainActivity;
        this.dialogKey = dialogKey;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // A dialog dismissed without an answer counts as declined.
        if (!this.result.isCompleted()) {
            this.result.complete(Boolean.FALSE);
        }
        // The entry is removed on every dismissal, answered or not, using the key passed at
        // construction.
        this.activity.openDialogs.remove(this.dialogKey);
    }
}
