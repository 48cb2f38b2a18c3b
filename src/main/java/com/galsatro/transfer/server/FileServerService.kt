package com.galsatro.transfer.server

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.IBinder
import app.background.ErrorResult
import app.background.ForwardBackgroundRequests
import app.background.Idle
import app.background.IpChangeWatcher
import app.background.IpPermissionRequest
import app.background.LocalBinder
import app.background.MaxValueFilter
import app.background.MaxValueFilterPredicate
import app.background.NetworkInfo
import app.background.NetworkMonitor
import app.background.RunningState
import app.background.ServerRestartCoroutine
import app.background.ServerState
import app.background.ServiceSignalCollector
import app.background.StopServerStep
import app.background.StoppedState
import com.galsatro.transfer.MainActivity
import io.ktor.server.engine.EmbeddedServer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Foreground service that runs the Ktor server over the shared folder on port 8000 and follows
 * the network, so that the server runs at the phone's current Wi-Fi or hotspot address.
 */
class FileServerService : Service() {

    companion object {
        @JvmField
        val logger = I4.b_2("FileServerService")

        @JvmField
        val log = logger

        private const val CHANNEL_ID = "file_server"
        private const val NOTIFICATION_ID = 1

        // Clients not seen for this long are dropped from clients.
        private const val CLIENT_TIMEOUT_MILLIS = 5 * 60 * 1000L

        @JvmStatic
        fun onStateChanged(service: FileServerService) {
            if (service.serverState.value is RunningState) {
                service.startForeground(NOTIFICATION_ID, service.stateNotification())
            } else {
                showStateNotification(service)
            }
        }

        @JvmStatic
        fun showStateNotification(service: FileServerService) {
            service.notificationManager().notify(NOTIFICATION_ID, service.stateNotification())
        }
    }

    lateinit var sharedPreferences: SharedPreferences
    lateinit var networkHelper: NetworkMonitor

    @JvmField
    var sharedFolderUri: Uri? = null

    @JvmField
    var ktorServer: EmbeddedServer<*, *>? = null

    @JvmField
    val serverState = MutableStateFlow<ServerState>(StoppedState.INSTANCE)

    @JvmField
    val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    val scope get() = serviceScope

    /** Client address to the time of its last request. */
    val clients = MutableStateFlow<Map<String, Long>>(emptyMap())

    /** Counts the uploads and deletes made through the server. */
    val transferEvents = MutableStateFlow(0)
    val serviceSignals = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** IP approval requests for the bound screen to answer; one already answered is passed over. */
    val ipRequestFlow = MutableSharedFlow<IpPermissionRequest>(replay = 16)

    /** Requests that arrived while no screen was bound, by address. */
    val pendingIpRequests = mutableMapOf<String, CompletableDeferred<Boolean>>()
    val pending get() = pendingIpRequests

    @Volatile
    var active = false

    private val allowedIps = mutableSetOf<String>()
    private val openIpRequests = mutableMapOf<String, CompletableDeferred<Boolean>>()
    private var watchJob: Job? = null

    override fun onCreate() {
        super.onCreate()
        sharedPreferences = getSharedPreferences("TransferPrefs", MODE_PRIVATE)
        networkHelper = NetworkMonitor(this, serviceScope)
        notificationManager().createNotificationChannel(
            NotificationChannel(CHANNEL_ID, "File server", NotificationManager.IMPORTANCE_LOW),
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "ACTION_STOP_SERVICE") {
            watchJob?.cancel()
            serviceScope.launch(block = StopServerStep(this, StoppedState.INSTANCE, null) as suspend CoroutineScope.() -> Unit)
            return START_NOT_STICKY
        }
        startForeground(NOTIFICATION_ID, stateNotification())
        sharedFolderUri = sharedPreferences.getString("FOLDER_URI", null)?.let(Uri::parse)
        val previous = watchJob
        watchJob = serviceScope.launch { startServer(previous) }
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder = LocalBinder(this)

    override fun onUnbind(intent: Intent?): Boolean {
        active = false
        return false
    }

    override fun onDestroy() {
        networkHelper.close()
        ktorServer?.stop(500L, 1000L)
        ktorServer = null
        serviceScope.cancel()
        super.onDestroy()
    }

    fun isAuthenticationRequired(): Boolean =
        !sharedPreferences.getString(getString(com.galsatro.transfer.R.string.key_server_password), null).isNullOrEmpty()

    /** Stops the running server, if any, and starts it anew; the outcome lands in serverState. */
    fun restartServer(): Job =
        serviceScope.launch(block = ServerRestartCoroutine(this, null) as suspend CoroutineScope.() -> Unit)

    /**
     * Starts the server at the current address and follows the network: a new address restarts the
     * server and none stops it into Idle.
     */
    suspend fun startServer(previous: Job?) {
        previous?.cancel()
        serverState.value = Idle.INSTANCE
        networkHelper.update()
        val watcher = IpChangeWatcher(this, null) as suspend (NetworkInfo) -> Unit
        networkHelper.networkState.collect { watcher(it) }
    }

    /** Called after an upload or a delete through the server. */
    fun handleCallback() {
        transferEvents.update { it + 1 }
        serviceScope.launch { ServiceSignalCollector(this@FileServerService)() }
    }

    suspend fun forwardBackgroundRequests() = ForwardBackgroundRequests(this)()

    /** Notes a request from a client and drops the clients not seen for a while. */
    fun clientSeen(ip: String) {
        val now = System.currentTimeMillis()
        val seen = HashMap(clients.value)
        seen[ip] = now
        seen.entries.removeIf(MaxValueFilterPredicate(MaxValueFilter(now - CLIENT_TIMEOUT_MILLIS)))
        clients.value = seen
    }

    /**
     * True when the person allows this address: at once for one already allowed, else after the
     * bound screen's dialog, or the notification's screen, answers.
     */
    suspend fun awaitIpApproval(ip: String): Boolean {
        val request: CompletableDeferred<Boolean>
        synchronized(allowedIps) {
            if (ip in allowedIps) return true
            request = openIpRequests[ip] ?: CompletableDeferred<Boolean>().also { created ->
                openIpRequests[ip] = created
                if (active) {
                    ipRequestFlow.tryEmit(IpPermissionRequest(ip, created))
                } else {
                    pendingIpRequests[ip] = created
                    notificationManager().notify(ip.hashCode(), approvalNotification(ip))
                }
            }
        }
        val allowed = request.await()
        synchronized(allowedIps) {
            openIpRequests.remove(ip)
            if (allowed) allowedIps.add(ip)
        }
        return allowed
    }

    private fun notificationManager() = getSystemService(NotificationManager::class.java)

    private fun openScreen() = PendingIntent.getActivity(
        this, 0, Intent(this, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE,
    )

    private fun stateNotification(): Notification {
        val text = when (val state = serverState.value) {
            is RunningState -> "Running at http://${state.hosts.localIp ?: state.hosts.hotspotIp}:8000"
            is ErrorResult -> state.message
            is Idle -> "Waiting for Wi-Fi"
            else -> "Stopped"
        }
        return Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle("File server")
            .setContentText(text)
            .setContentIntent(openScreen())
            .setOngoing(serverState.value is RunningState)
            .build()
    }

    private fun approvalNotification(ip: String): Notification =
        Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_warning)
            .setContentTitle("New device")
            .setContentText("$ip asks for access. Open the app to answer.")
            .setContentIntent(openScreen())
            .setAutoCancel(true)
            .build()
}
