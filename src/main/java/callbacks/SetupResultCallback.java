package callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.galsatro.transfer.MainActivity;
import com.galsatro.transfer.ui.SetupActivity;

/**
 * Kind 0 receives the picked folder, any other kind the notification permission answer.
 */
public final class SetupResultCallback<O> implements ActivityResultCallback<O> {
    public final SetupActivity activity;

    public final int kind;

    public SetupResultCallback(SetupActivity setupActivity, int kind) {
        this.activity = setupActivity;
        this.kind = kind;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(O obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                SetupActivity setupActivity = this.activity;
                // A cancelled picker gives null and leaves the setup screen as it is.
                if (uri == null) {
                    return;
                }
                // Flags 1 and 2 are read and write, kept across restarts.
                setupActivity.getContentResolver().takePersistableUriPermission(uri, 3);
                setupActivity.getSharedPreferences("TransferPrefs", 0).edit().putString("FOLDER_URI", uri.toString()).apply();
                setupActivity.startActivity(new Intent(setupActivity, MainActivity.class));
                setupActivity.finish();
                return;
            default:
                this.activity.getLogger().d("Notification permission granted: %s", obj);
                return;
        }
    }
}
