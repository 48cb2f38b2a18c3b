/*
 * Sets up what FileServerService reads at start, starts it under Robolectric and talks to it over
 * plain HTTP. A test calls shareFolder first, because onStartCommand reads FOLDER_URI from the
 * same preferences when it starts. It then calls start, waits in awaitState for the wanted
 * serverState, and only then uses call against BASE.
 */
package app.background;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galsatro.transfer.server.FileServerService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import storage.Folders;

/** A shared folder behind the storage stand-in, the service that serves it, and plain HTTP calls to it. */
public final class ServerFixture {
    /**
     * The host and port that the tests expect the running server to answer on; ServerServiceTest
     * checks that the running state reports 127.0.0.2.
     */
    public static final String BASE = "http://127.0.0.2:8000";

    /** Saves the folder as the setup screen does, with IP approval on or off. */
    public static Uri shareFolder(File dir, boolean approval) {
        // A null dir saves a null FOLDER_URI, which removes the key, so the service starts with no
        // folder; ServerServiceTest uses this to get the "Shared folder not set." error.
        Uri tree = dir == null ? null : Folders.register(dir);
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are stored before start() runs
        // onStartCommand.
        app.getSharedPreferences("TransferPrefs", Context.MODE_PRIVATE).edit()
                .putString("FOLDER_URI", tree == null ? null : tree.toString())
                .putBoolean("ip_approval_by_default", approval)
                .commit();
        return tree;
    }

    public static ServiceController<FileServerService> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileServerService.class);
        // create() runs onCreate and startCommand(0, 1) runs onStartCommand with start id 1; the
        // server comes up in a coroutine, so callers must wait with awaitState.
        return Robolectric.buildService(FileServerService.class, intent).create().startCommand(0, 1);
    }

    public static ServerState awaitState(FileServerService service, Predicate<ServerState> wanted) throws InterruptedException {
        // Polls at most 200 times, 50 ms apart, so it waits about 10 seconds before the assert
        // fails with the last state as its message.
        for (int i = 0; i < 200 && !wanted.test(service.serverState.getValue()); i++) {
            Thread.sleep(50);
        }
        ServerState state = service.serverState.getValue();
        assertTrue(String.valueOf(state), wanted.test(state));
        return state;
    }

    /** Status code, then a newline, then the body as text. */
    public static String call(String method, String path, byte[] body, String... headers) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE + path).openConnection();
        connection.setRequestMethod(method);
        // headers are name and value pairs in turn; an odd count throws on headers[i + 1].
        for (int i = 0; i < headers.length; i += 2) {
            connection.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int status = connection.getResponseCode();
        // From status 400 on, the body comes from the error stream, which can be null and then
        // leaves the body empty; a 404 gives for example "404\n404: Page Not Found".
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
            in.close();
        }
        return status + "\n" + bytes.toString("UTF-8");
    }
}
