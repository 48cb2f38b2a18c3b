package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.galsatro.transfer.MainActivity;
import com.galsatro.transfer.R;
import com.galsatro.transfer.ui.SetupActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import storage.Folders;

/** Job 1: setup takes a folder and opens Main; a kept folder skips it; a lost grant shows it again. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pickedFolderOpensMainAndSkipsSetupNextTime() throws Exception {
        Uri tree = Folders.register(tmp.newFolder("shared"));
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(setup);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadow.getLastRequestedPermission().requestedPermissions[0]);
        setup.findViewById(R.id.selectFolderButton).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(tree));

        assertEquals(tree.toString(), setup.getSharedPreferences("TransferPrefs", 0).getString("FOLDER_URI", null));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());

        SetupActivity again = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void lostGrantClearsTheFolderAndShowsSetup() throws Exception {
        Screens.folder(tmp.newFolder("shared"), false);
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertNull(setup.getSharedPreferences("TransferPrefs", 0).getString("FOLDER_URI", null));
        assertNotNull(setup.findViewById(R.id.selectFolderButton));
        assertFalse(setup.isFinishing());
    }
}
