package screens;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.galsatro.transfer.MainActivity;
import com.galsatro.transfer.server.FileServerService;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import storage.Folders;

/** What the screen tests share: a granted folder, a bound service, and waiting for background work. */
final class Screens {
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** dir behind the storage stand-in, saved as the shared folder; with its grant when granted. */
    static Uri folder(File dir, boolean granted) {
        Uri tree = Folders.register(dir);
        app().getSharedPreferences("TransferPrefs", 0).edit().putString("FOLDER_URI", tree.toString()).commit();
        if (granted) {
            app().getContentResolver().takePersistableUriPermission(tree, 3);
        }
        return tree;
    }

    /** The service, created and answering the screen's bind. */
    static FileServerService service() {
        FileServerService service = Robolectric.setupService(FileServerService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), FileServerService.class), service.onBind(null));
        return service;
    }

    static MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Runs the main looper until condition holds, for at most 5 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
