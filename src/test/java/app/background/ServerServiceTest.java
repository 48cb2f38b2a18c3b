/*
 * Runs FileServerService under Robolectric and checks the server through real HTTP calls: it
 * follows the network's address, stops on request, reports start errors, demands basic auth and
 * holds new addresses until they are approved. Each test saves a folder, starts the service, waits
 * for the state it needs and destroys the controller at the end. Destroying it stops ktorServer
 * and cancels serviceScope, which frees port 8000 for the next test.
 */
package app.background;

import static app.background.ServerFixture.awaitState;
import static app.background.ServerFixture.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galsatro.transfer.server.FileServerService;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Jobs 11, 13 and the server's half of 6 and 7: the service's lifecycle, basic auth and IP approval. */
@RunWith(RobolectricTestRunner.class)
public class ServerServiceTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startsAtTheWifiAddressFollowsItAndStops() throws Exception {
        ServerFixture.shareFolder(tmp.newFolder("share"), false);
        ServiceController<FileServerService> controller = ServerFixture.start();
        FileServerService service = controller.get();
        // The host is read like stateNotification reads it: localIp, else hotspotIp.
        RunningState running = (RunningState) awaitState(service, s -> s instanceof RunningState);
        assertEquals("127.0.0.2", running.hosts.localIp == null ? running.hosts.hotspotIp : running.hosts.localIp);
        assertEquals("200\npong", call("GET", "/api/ping", null));

        // The same address with other details keeps the running server.
        service.getNetworkHelper().getNetworkState().setValue(new NetworkInfo("127.0.0.2", "phone", null));
        // There is no state change to wait for here, so the test sleeps and then uses assertSame
        // to show that the same RunningState object is still there and the server did not restart.
        Thread.sleep(300);
        assertSame(running, service.serverState.getValue());

        service.getNetworkHelper().getNetworkState().setValue(new NetworkInfo("127.0.0.3", null, null));
        // A new address restarts the server, and the test waits until the RunningState carries
        // 127.0.0.3.
        awaitState(service, s -> s instanceof RunningState && "127.0.0.3".equals(((RunningState) s).hosts.localIp));
        assertEquals("200\npong", call("GET", "/api/ping", null));
        assertTrue(service.getClients().getValue().containsKey("127.0.0.2"));

        service.getNetworkHelper().getNetworkState().setValue(new NetworkInfo(null, null, null));
        // With no address the service falls back to Idle, and the next line checks that no server
        // is left behind.
        awaitState(service, s -> s == Idle.INSTANCE);
        assertNull(service.ktorServer);

        service.getNetworkHelper().getNetworkState().setValue(new NetworkInfo("127.0.0.2", null, null));
        awaitState(service, s -> s instanceof RunningState);
        // The stop action makes onStartCommand cancel watchJob and run StopServerStep toward
        // StoppedState; 2 is the second start id.
        controller.withIntent(new Intent().setAction("ACTION_STOP_SERVICE")).startCommand(0, 2);
        awaitState(service, s -> s == StoppedState.INSTANCE);
        assertNull(service.ktorServer);
        controller.destroy();
    }

    @Test
    public void reportsAMissingFolderAndATakenPort() throws Exception {
        ServerFixture.shareFolder(null, false);
        ServiceController<FileServerService> controller = ServerFixture.start();
        // This is compared with a new ErrorResult, so the check depends on value equality of the
        // message.
        assertEquals(new ErrorResult("Shared folder not set."), awaitState(controller.get(), s -> s instanceof ErrorResult));
        controller.destroy();

        ServerFixture.shareFolder(tmp.newFolder("share"), false);
        try (ServerSocket taken = new ServerSocket(8000, 1, InetAddress.getByName("0.0.0.0"))) {
            controller = ServerFixture.start();
            assertEquals(new ErrorResult("Port 8000 is already in use."), awaitState(controller.get(), s -> s instanceof ErrorResult));
            assertNull(controller.get().ktorServer);
            controller.destroy();
        }
    }

    @Test
    public void basicAuthNeedsTheServerPassword() throws Exception {
        ServerFixture.shareFolder(tmp.newFolder("share"), false);
        // Any non-empty password makes isAuthenticationRequired true.
        RuntimeEnvironment.getApplication().getSharedPreferences("TransferPrefs", Context.MODE_PRIVATE).edit()
                .putString("key_server_password", "secret").commit();
        ServiceController<FileServerService> controller = ServerFixture.start();
        awaitState(controller.get(), s -> s instanceof RunningState);
        assertEquals(401, status(call("GET", "/api/ping", null)));
        // Only the password has to match; "anyone" stands as the user name.
        assertEquals("200\npong", call("GET", "/api/ping", null, "Authorization", basic("anyone:secret")));
        assertEquals(401, status(call("GET", "/api/ping", null, "Authorization", basic("anyone:wrong"))));
        controller.destroy();
    }

    @Test
    public void newAddressWaitsForTheAnswer() throws Exception {
        // true saves ip_approval_by_default, so requests from new addresses need approval.
        ServerFixture.shareFolder(tmp.newFolder("share"), true);
        ServiceController<FileServerService> controller = ServerFixture.start();
        FileServerService service = controller.get();
        awaitState(service, s -> s instanceof RunningState);

        // No screen bound: the request waits behind a notification until a screen binds and denies it.
        CompletableFuture<String> denied = CompletableFuture.supplyAsync(() -> get("/api/ping"));
        while (service.getPendingIpRequests().isEmpty()) {
            Thread.sleep(20);
        }
        String ip = service.getPendingIpRequests().keySet().iterator().next();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(shadowOf(notifications).getNotification(ip.hashCode()) != null);
        service.setActive(true);
        // From Java, runBlocking passes the continuation to the suspend function by hand; the
        // pending requests move to ipRequestFlow and the map is emptied.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> service.forwardBackgroundRequests(continuation));
        assertTrue(service.getPendingIpRequests().isEmpty());
        // The forwarded request is first in the replay cache; answering false makes the waiting
        // ping get 403.
        service.getIpRequestFlow().getReplayCache().get(0).deferred.complete(false);
        assertEquals("403\nAccess denied by host device.", denied.get());

        // A bound screen gets the request at once; once allowed, the address passes without asking.
        CompletableFuture<String> allowed = CompletableFuture.supplyAsync(() -> get("/api/ping"));
        while (service.getIpRequestFlow().getReplayCache().size() < 2) {
            Thread.sleep(20);
        }
        // With active true the request is emitted at once and becomes the second replay entry.
        service.getIpRequestFlow().getReplayCache().get(1).deferred.complete(true);
        assertEquals("200\npong", allowed.get());
        assertEquals("200\npong", get("/api/ping"));
        // The third ping did not ask again because the address is now in allowedIps, so the replay
        // cache still holds two requests.
        assertEquals(2, service.getIpRequestFlow().getReplayCache().size());
        controller.destroy();
    }

    private static String get(String path) {
        // Wraps the checked exception so that call can run inside CompletableFuture.supplyAsync.
        try {
            return call("GET", path, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static int status(String response) {
        return Integer.parseInt(response.substring(0, 3));
    }

    private static String basic(String credentials) {
        // Basic auth sends "user:password" in Base64 after "Basic ".
        return "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes());
    }
}
