package app.background;

import static app.background.ServerFixture.awaitState;
import static app.background.ServerFixture.call;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsatro.transfer.server.FileServerService;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Job 12: every route of the web page and the HTTP API, through the running service. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    private static final String SPACED = "a b.txt";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File dir;
    private ServiceController<FileServerService> controller;

    @Before
    public void serveAFolder() throws Exception {
        dir = tmp.newFolder("share");
        Files.write(new File(dir, SPACED).toPath(), "x".repeat(1536).getBytes(UTF_8));
        Files.write(new File(dir, "c.txt").toPath(), "hello".getBytes(UTF_8));
        ServerFixture.shareFolder(dir, false);
        controller = ServerFixture.start();
        awaitState(controller.get(), s -> s instanceof RunningState);
    }

    @After
    public void stop() {
        controller.destroy();
    }

    @Test
    public void pageForBrowsersPlainNamesForCurlAndPing() throws Exception {
        assertTrue(call("GET", "/", null).startsWith("200\n<!DOCTYPE html>"));
        String plain = call("GET", "/", null, "User-Agent", "curl/8.5.0");
        assertTrue(plain, plain.equals("200\na b.txt\nc.txt") || plain.equals("200\nc.txt\na b.txt"));
        assertEquals("200\npong", call("GET", "/api/ping", null));
    }

    @Test
    public void filesAreListedAsJson() throws Exception {
        String response = call("GET", "/api/files", null);
        assertTrue(response, response.startsWith("200\n"));
        JSONArray files = new JSONObject(response.substring(4)).getJSONArray("files");
        assertEquals(2, files.length());
        JSONObject spaced = files.getJSONObject(0).getString("name").equals(SPACED) ? files.getJSONObject(0) : files.getJSONObject(1);
        assertEquals(1536, spaced.getLong("size"));
        assertEquals("1.5 KB", spaced.getString("formattedSize"));
        assertEquals("/api/download/a%20b.txt", spaced.getString("downloadUrl"));
    }

    @Test
    public void downloadsByEncodedNameAndByPath() throws Exception {
        String body = "200\n" + "x".repeat(1536);
        assertEquals(body, call("GET", "/api/download/a%20b.txt", null));
        assertEquals(body, call("GET", "/a%20b.txt", null));
        Files.write(new File(dir, "x+y.txt").toPath(), "plus".getBytes(UTF_8));
        assertEquals("200\nplus", call("GET", "/api/download/x%2By.txt", null));
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerFixture.BASE + "/c.txt").openConnection();
        assertEquals("attachment; filename=c.txt", connection.getHeaderField("Content-Disposition"));
        assertEquals(404, status(call("GET", "/api/download/none.txt", null)));
        assertEquals(404, status(call("GET", "/none.txt", null)));
    }

    @Test
    public void zipHoldsEveryFile() throws Exception {
        Map<String, String> entries = new HashMap<>();
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerFixture.BASE + "/api/zip").openConnection();
        try (ZipInputStream zip = new ZipInputStream(connection.getInputStream())) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.put(entry.getName(), new String(zip.readAllBytes(), UTF_8));
            }
        }
        assertEquals(Map.of(SPACED, "x".repeat(1536), "c.txt", "hello"), entries);
    }

    @Test
    public void multipartUploadAndPutStoreTheBytes() throws Exception {
        String part = "--B\r\nContent-Disposition: form-data; name=\"files\"; filename=\"up.bin\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n\u0001\u0002upload\r\n--B--\r\n";
        assertEquals("200\n{\"message\":\"Uploaded: up.bin\"}",
                call("POST", "/api/upload", part.getBytes(UTF_8), "Content-Type", "multipart/form-data; boundary=B"));
        assertArrayEquals("\u0001\u0002upload".getBytes(UTF_8), Files.readAllBytes(new File(dir, "up.bin").toPath()));
        assertEquals("200\n{\"message\":\"Uploaded: up (1).bin\"}",
                call("POST", "/api/upload", part.getBytes(UTF_8), "Content-Type", "multipart/form-data; boundary=B"));

        assertEquals("201\nFile 'c.txt' uploaded via PUT.", call("PUT", "/c.txt", "replaced".getBytes(UTF_8)));
        assertEquals("replaced", Files.readString(new File(dir, "c.txt").toPath()));

        // A PUT whose body breaks off fails and keeps the file it would have replaced.
        try (Socket socket = new Socket("127.0.0.2", 8000)) {
            socket.getOutputStream().write(("PUT /c.txt HTTP/1.1\r\nHost: x\r\nTransfer-Encoding: chunked\r\n\r\n"
                    + "5\r\nbroke\r\nzz\r\n").getBytes(UTF_8));
            socket.shutdownOutput();
            socket.setSoTimeout(10000);
            String response = new String(socket.getInputStream().readAllBytes(), UTF_8);
            assertTrue(response, response.startsWith("HTTP/1.1 500"));
        }
        assertEquals("replaced", Files.readString(new File(dir, "c.txt").toPath()));
        assertEquals(4, dir.list().length);
    }

    @Test
    public void deletesAndTheirErrors() throws Exception {
        byte[] form = "fileName=c.txt".getBytes(UTF_8);
        String[] formType = {"Content-Type", "application/x-www-form-urlencoded"};
        assertEquals("200\n{\"message\":\"File 'c.txt' deleted.\"}", call("POST", "/api/delete", form, formType));
        assertFalse(new File(dir, "c.txt").exists());
        assertEquals("500\n{\"error\":\"File 'c.txt' not found.\"}", call("POST", "/api/delete", form, formType));
        assertEquals(400, status(call("POST", "/api/delete", "name=c.txt".getBytes(UTF_8), formType)));

        assertEquals("200\nFile 'a b.txt' deleted.", call("DELETE", "/a%20b.txt", null));
        assertFalse(new File(dir, SPACED).exists());
        assertEquals("500\nError: File 'a b.txt' not found.", call("DELETE", "/a%20b.txt", null));
    }

    @Test
    public void unknownPathIsNotFound() throws Exception {
        assertEquals("404\n404: Page Not Found", call("GET", "/no/such/page", null));
    }

    private static int status(String response) {
        return Integer.parseInt(response.substring(0, 3));
    }
}
