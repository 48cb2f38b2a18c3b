package screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.background.NetworkInfo;
import app.background.RunningState;
import app.content.FileItem;

import com.galsatro.transfer.MainActivity;
import com.galsatro.transfer.R;
import com.galsatro.transfer.server.FileServerService;
import com.galsatro.transfer.ui.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2-7 on the main screen, with a real folder behind the storage stand-in and the bound service. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File dir;
    FileServerService service;
    MainActivity main;

    MainActivity open(Intent intent, String... files) throws Exception {
        dir = tmp.newFolder();
        for (String name : files) {
            Files.write(new File(dir, name).toPath(), new byte[1536]);
        }
        Screens.folder(dir, true);
        service = Screens.service();
        main = Screens.main(intent);
        return main;
    }

    View row(int position) throws Exception {
        Screens.waitFor(() -> main.rvFiles.findViewHolderForAdapterPosition(position) != null);
        return main.rvFiles.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    File source(String name, String content) throws Exception {
        File file = new File(tmp.newFolder(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    @Test
    public void listsFilesWithSizesAndTheEmptyMessageWhenNone() throws Exception {
        open(new Intent(), "a.txt");
        View row = row(0);
        assertEquals("a.txt", text(row, R.id.fileName));
        assertEquals("1.5 KB", text(row, R.id.fileSize));
        assertEquals(View.GONE, main.tvNoFilesMessage.getVisibility());

        // Job 7: a finished transfer reads the list again.
        new File(dir, "a.txt").delete();
        service.getTransferEvents().setValue(1);
        Screens.waitFor(() -> main.tvNoFilesMessage.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.rvFiles.getVisibility());
    }

    @Test
    public void tapOpensAChooserForTheFile() throws Exception {
        open(new Intent(), "a.txt");
        row(0).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(((FileItem) main.fileAdapter.files.get(0)).uri, view.getData());
        assertEquals("text/plain", view.getType());
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheSelection() throws Exception {
        open(new Intent(), "a.txt", "b.txt");
        row(0).performLongClick();
        assertNotNull(main.actionMode);
        Screens.waitFor(() -> ((ColorDrawable) main.rvFiles.findViewHolderForAdapterPosition(0).itemView.getBackground())
                .getColor() == main.getColor(R.color.row_selected));
        String chosen = text(row(0), R.id.fileName);
        main.actionModeCallback.onActionItemClicked(main.actionMode, main.actionMode.getMenu().findItem(R.id.action_delete));
        Screens.waitFor(() -> !new File(dir, chosen).exists() && main.fileAdapter.getItemCount() == 1);
        assertTrue(main.actionMode == null);
    }

    @Test
    public void pickedFileIsCopiedInUnderAFreeName() throws Exception {
        open(new Intent());
        Uri picked = Uri.fromFile(source("a.txt", "hello"));
        for (String expected : new String[] {"a.txt", "a_2.txt"}) {
            main.findViewById(R.id.btnAddFile).performClick();
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
            Screens.waitFor(() -> ("Saved " + expected).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("hello", new String(Files.readAllBytes(new File(dir, expected).toPath())));
        }
    }

    @Test
    public void sharedFileAndSharedTextEndUpInTheFolder() throws Exception {
        Intent file = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(source("b.txt", "file")));
        open(file);
        Screens.waitFor(() -> main.sheet != null && main.sheet.isShowing());
        main.sheet.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> new File(dir, "b.txt").length() == 4);

        MainActivity text = Screens.main(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "note"));
        Screens.waitFor(() -> text.sheet != null && text.sheet.isShowing());
        text.sheet.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> new File(dir, "shared_text_1.txt").length() == 4);
    }

    @Test
    public void approvalDialogAnswersTheRequest() throws Exception {
        dir = tmp.newFolder();
        Screens.folder(dir, true);
        service = Screens.service();
        CompletableDeferred<Boolean> yes = CompletableDeferredKt.CompletableDeferred(null);
        CompletableDeferred<Boolean> no = CompletableDeferredKt.CompletableDeferred(null);
        CompletableDeferred<Boolean> dismissed = CompletableDeferredKt.CompletableDeferred(null);
        service.getPendingIpRequests().put("127.0.0.5", yes);
        service.getPendingIpRequests().put("127.0.0.6", no);
        service.getPendingIpRequests().put("127.0.0.7", dismissed);
        main = Screens.main(new Intent());
        Screens.waitFor(() -> main.openDialogs.size() == 3);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            AlertDialog alert = (AlertDialog) dialog;
            String message = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
            if (message.startsWith("127.0.0.5")) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            } else if (message.startsWith("127.0.0.6")) {
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            } else {
                alert.dismiss();
            }
        }
        Screens.waitFor(() -> main.openDialogs.isEmpty());
        assertTrue(yes.getCompleted());
        assertFalse(no.getCompleted());
        assertFalse(dismissed.getCompleted());
    }

    @Test
    public void showsStateAndClientsCopiesTheAddressAndStops() throws Exception {
        open(new Intent());
        service.serverState.setValue(new RunningState(new NetworkInfo("127.0.0.2", null, null)));
        service.getClients().setValue(Collections.singletonMap("127.0.0.5", System.currentTimeMillis()));
        Screens.waitFor(() -> main.tvServerStatus.getText().toString().equals("Running at http://127.0.0.2:8000"));
        Screens.waitFor(() -> main.tvClients.getText().toString().equals("Connected: 127.0.0.5"));

        main.findViewById(R.id.btnCopyIp).performClick();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        assertEquals("127.0.0.2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        main.findViewById(R.id.btnStop).performClick();
        Intent stop = shadowOf(main).getNextStartedService();
        while (stop.getAction() == null) {
            stop = shadowOf(main).getNextStartedService();
        }
        assertEquals("ACTION_STOP_SERVICE", stop.getAction());
        service.onStartCommand(stop, 0, 2);
        Screens.waitFor(() -> main.tvServerStatus.getText().toString().equals("Server stopped"));

        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
