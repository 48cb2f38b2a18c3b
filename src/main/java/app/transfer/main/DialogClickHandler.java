package app.transfer.main;

import android.content.DialogInterface;

import kotlinx.coroutines.CompletableDeferred;

import support.ActivityRef;

/**
 * target must be a CompletableDeferred for kinds 0 and 1 and an ActivityRef otherwise; a wrong pairing
 * fails with a cast error on click.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;

    public final Object target;

    public DialogClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Kinds 0 and 1 answer a pending result with yes or no, any other kind closes the activity.
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ((CompletableDeferred) this.target).complete(Boolean.TRUE);
                return;
            case 1:
                ((CompletableDeferred) this.target).complete(Boolean.FALSE);
                return;
            default:
                ((ActivityRef) this.target).activity.finish();
                return;
        }
    }
}
