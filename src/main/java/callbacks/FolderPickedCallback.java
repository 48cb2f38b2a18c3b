package callbacks;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.documentfile.provider.DocumentFile;
import androidx.preference.PreferenceFragmentCompat;

import com.galsatro.transfer.R;
import com.galsatro.transfer.ui.SettingsActivity;

/**
 * Receives the folder picked in Settings: keeps its grant, saves it as FOLDER_URI and shows its
 * name.
 */
public final class FolderPickedCallback implements ActivityResultCallback<Uri> {
    public final int kind;

    public final SettingsActivity activity;

    public FolderPickedCallback(int kind, SettingsActivity settingsActivity) {
        this.kind = kind;
        this.activity = settingsActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Uri uri) {
        SettingsActivity settingsActivity = this.activity;
        // A cancelled picker gives null and keeps the folder.
        if (uri == null) {
            return;
        }
        settingsActivity.getContentResolver().takePersistableUriPermission(uri, 3);
        settingsActivity.getSharedPreferences("TransferPrefs", 0).edit().putString("FOLDER_URI", uri.toString()).apply();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settingsActivity.getSupportFragmentManager().findFragmentById(R.id.settings);
        fragment.findPreference("pref_key_shared_folder").setSummary(DocumentFile.fromTreeUri(settingsActivity, uri).getName());
    }
}
