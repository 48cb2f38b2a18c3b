package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.galsatro.transfer.R;
import com.galsatro.transfer.ui.AboutActivity;
import com.galsatro.transfer.ui.SettingsActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import storage.Folders;
import timber.log.Timber;

/** Jobs 8 and 9: Settings and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void settingsShowsTheNameSummariesAndChangesTheFolder() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        Preference name = fragment.findPreference("pref_key_device_name");
        Preference folder = fragment.findPreference("pref_key_shared_folder");
        assertEquals("Not set: the phone's model name is used", name.getSummary().toString());
        assertTrue(name.callChangeListener("Desk phone"));
        assertEquals("Set", name.getSummary().toString());
        assertEquals("No folder chosen", folder.getSummary().toString());

        Uri tree = Folders.register(tmp.newFolder("shared"));
        folder.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(tree.toString(), settings.getSharedPreferences("TransferPrefs", 0).getString("FOLDER_URI", null));
        assertEquals("shared", folder.getSummary().toString());
        assertEquals(tree, settings.getContentResolver().getPersistedUriPermissions().get(0).getUri());

        settings.onSupportNavigateUp();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionCountsTapsAndRunsItsButtons() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.appVersion);
        assertEquals("Version 0.6.0", version.getText().toString());
        assertFalse(version.performLongClick());
        for (int i = 0; i < 5; i++) {
            version.performClick();
        }
        Timber.w("kept line");
        assertTrue(about.getLongPressEnabled());
        assertTrue(version.performLongClick());
        ClipboardManager clipboard = about.getSystemService(ClipboardManager.class);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("kept line"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(about.getDelayMillis()));
        assertFalse(about.getLongPressEnabled());

        about.findViewById(R.id.githubButton).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https", web.getData().getScheme());
        about.findViewById(R.id.licensesButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
