/*
 * Click listener for the setup screen's button: whatever its kind, it launches the activity's
 * folder picker with a null input, so the picker opens at its default location.
 */
package callbacks;

import android.view.View;

import com.galsatro.transfer.ui.SetupActivity;

/**
 * The setup screen's button: opens the folder picker.
 */
public final class SetupClickListener implements View.OnClickListener {
    public final int kind;

    public final SetupActivity activity;

    public SetupClickListener(int kind, SetupActivity setupActivity) {
        this.kind = kind;
        this.activity = setupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.getFolderPickerLauncher().launch(null);
    }
}
