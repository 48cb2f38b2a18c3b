package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.background.RunningState;
import app.background.ServerState;

import com.galsatro.transfer.MainActivity;
import com.galsatro.transfer.R;
import com.galsatro.transfer.server.FileServerService;
import com.galsatro.transfer.ui.SetupActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import storage.Folders;

/**
 * The start: Android's part is Robolectric's, this is the host's part and no more. It serves the
 * folder given as -Dfolder through the app until stopped, and answers each IP approval dialog as
 * -Danswer says (allow or deny).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws Exception {
        File dir = new File(System.getProperty("folder", "."));
        boolean allow = !"deny".equals(System.getProperty("answer", "allow"));
        Application app = RuntimeEnvironment.getApplication();
        Uri tree = Folders.register(dir);

        // The person opens the app and picks the folder.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.selectFolderButton).performClick();
        ShadowActivity shadowSetup = shadowOf(setup);
        Intent picker = shadowSetup.getNextStartedActivityForResult().intent;
        shadowSetup.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree).addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));

        // Android creates the service that the main screen starts and binds.
        ServiceController<FileServerService> service = Robolectric.buildService(FileServerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileServerService.class), service.get().onBind(null));
        Robolectric.buildActivity(MainActivity.class, shadowSetup.getNextStartedActivity()).setup();

        ServerState shown = null;
        int startId = 0;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
                service.withIntent(started).startCommand(0, ++startId);
            }
            ServerState state = service.get().serverState.getValue();
            if (!state.equals(shown)) {
                shown = state;
                System.out.println(state instanceof RunningState ? "Serving " + dir + " at http://"
                        + ((RunningState) state).hosts.hotspotIp + ":8000 (Ctrl-C stops)" : "Server: " + state.getClass().getSimpleName());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                TextView message = dialog.findViewById(android.R.id.message);
                System.out.println((allow ? "Allowed: " : "Denied: ") + message.getText());
                ((AlertDialog) dialog).getButton(allow ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            }
            Thread.sleep(100);
        }
    }
}
