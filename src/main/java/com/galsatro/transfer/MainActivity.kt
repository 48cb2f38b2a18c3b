/*
 * The main screen. onCreate wires the views, the list adapter, the buttons and the view-model
 * observers, then starts FileServerService as a foreground service and binds to it through
 * connection. sharedUri, set by onUriSelected, is the folder that imports, deletions and refreshes
 * act on. toggleSelection keeps the chosen rows in the adapter, and actionModeCallback deletes
 * those files and lists the folder again. showIpRequest asks about a device's request, and its
 * dialog shares the request's deferred with its buttons.
 */
package com.galsatro.transfer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.background.IpPermissionRequest
import app.background.RunningState
import app.content.FileAdapter
import app.content.FileItem
import app.transfer.main.DialogClickHandler
import app.transfer.main.DialogDismissListener
import app.transfer.main.FileItemClickListener
import app.transfer.main.FilePickCallback
import app.transfer.main.FileServiceConnection
import app.transfer.main.FunctionObserver
import app.transfer.main.MainClickListener
import app.transfer.main.ShareUriHandler
import app.transfer.main.UriImportCoroutine
import com.galsatro.transfer.server.FileServerService
import com.galsatro.transfer.ui.AboutActivity
import com.galsatro.transfer.ui.SettingsActivity
import common.ShareHandler
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The main screen: the server's state, its clients, and the shared folder's files.
 */
class MainActivity : AppCompatActivity() {

    /**
     * A tagged Timber tree is fetched on every read, not stored.
     */
    val logger: Timber.Tree get() = Timber.tag("MainActivity")
    /**
     * Null until set. While it is null, ipAddress gives null and onDestroy has no service to mark
     * inactive.
     */
    @JvmField var service: FileServerService? = null
    /**
     * onDestroy unbinds only while this is true and then clears it, since unbinding a connection
     * that is not bound throws.
     */
    @JvmField var serviceBound = false
    lateinit var viewModel: MainViewModel
    @JvmField var sheet: AlertDialog? = null
    /** The addresses whose approval dialog is open. */
    @JvmField val openDialogs = mutableSetOf<String>()
    /**
     * Set when the selection's action mode is created and cleared when it ends. toggleSelection
     * treats null as no action mode being shown.
     */
    @JvmField var actionMode: ActionMode? = null
    lateinit var fileAdapter: FileAdapter
    lateinit var tvNoFilesMessage: TextView
    lateinit var rvFiles: RecyclerView
    lateinit var tvServerStatus: TextView
    lateinit var tvClients: TextView
    @JvmField var selectedUri: Uri? = null
    /** The shared folder. */
    @JvmField var sharedUri: Uri? = null
    @JvmField val shareHandler = ShareHandler(this)
    val connection = FileServiceConnection(this)

    /** Copies the file that the person picks into the shared folder. */
    @JvmField val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val folder = sharedUri
        // A cancelled pick gives a null uri, and nothing is imported before sharedUri is known.
        if (uri != null && folder != null) {
            lifecycleScope.launch {
                // The import runs in lifecycleScope, so it is cancelled if the screen is
                // destroyed.
                UriImportCoroutine(this@MainActivity, uri, folder, shareHandler.queryName(this@MainActivity, uri)).run()
            }
        }
    }

    /** The selection's action mode: its action deletes the selected files. */
    @JvmField val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            actionMode = mode
            // Keeping mode here lets toggleSelection retitle or finish it.
            mode.menuInflater.inflate(R.menu.selection, menu)
            return true
        }

        // false: the menu never needs updating after it is created.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Positions are turned into items before the coroutine starts. mode.finish below
            // clears the selection, so it could not be read later.
            val chosen = fileAdapter.selected.map { fileAdapter.files[it as Int] as FileItem }
            // The folder is captured now too. If it is null, the files are still deleted but the
            // list is not refreshed.
            val folder = sharedUri
            lifecycleScope.launch {
                chosen.forEach { shareHandler.deleteFile(this@MainActivity, it.uri) }
                folder?.let { viewModel.refreshFiles(it) }
            }
            // Finishing ends the mode at once, and onDestroyActionMode clears the selection while
            // the deletions go on in the coroutine.
            mode.finish()
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            // Any row may have been selected, so every row is redrawn.
            fileAdapter.selected.clear()
            fileAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))
        // ViewModelProvider keeps the same MainViewModel across configuration changes, so the
        // folder and files survive a rotation.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        tvServerStatus = findViewById(R.id.tvServerStatus)
        tvClients = findViewById(R.id.tvClients)
        tvNoFilesMessage = findViewById(R.id.tvNoFilesMessage)
        rvFiles = findViewById(R.id.rvFiles)
        fileAdapter = FileAdapter(FileItemClickListener(this, 0), FileItemClickListener(this, 1))
        rvFiles.layoutManager = LinearLayoutManager(this)
        rvFiles.adapter = fileAdapter
        findViewById<View>(R.id.btnCopyIp).setOnClickListener(MainClickListener(this, 0))
        findViewById<View>(R.id.btnAddFile).setOnClickListener(MainClickListener(this, 1))
        findViewById<View>(R.id.btnRefresh).setOnClickListener(MainClickListener(this, 2))
        findViewById<View>(R.id.btnStop).setOnClickListener(MainClickListener(this, 3))
        viewModel.folder.observe(this, FunctionObserver(FilePickCallback(this, 0)))
        viewModel.files.observe(this, FunctionObserver(FilePickCallback(this, 1)))

        val intent = Intent(this, FileServerService::class.java)
        // Starting the service, not only binding to it, keeps it alive after onDestroy unbinds.
        ContextCompat.startForegroundService(this, intent)
        bindService(intent, connection, BIND_AUTO_CREATE)
    }

    override fun onRestart() {
        super.onRestart()
        // The folder may have been changed in Settings: list it, and serve it.
        val folder = viewModel.readFolder()
        // Only a changed folder is set and the service started again, so a plain return to the
        // screen restarts nothing. Starting a service that is already running sends it another
        // start request rather than creating a second instance.
        if (folder != viewModel.folder.value) {
            viewModel.folder.value = folder
            ContextCompat.startForegroundService(this, Intent(this, FileServerService::class.java))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Shared content from a new intent is handled in lifecycleScope, so the work stops if the
        // screen is destroyed.
        lifecycleScope.launch { ShareUriHandler(this@MainActivity, intent).handle() }
    }

    override fun onDestroy() {
        if (serviceBound) {
            // active is cleared while the reference is still held, before the connection is
            // dropped.
            service?.active = false
            unbindService(connection)
            serviceBound = false
        }
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.action_about -> startActivity(Intent(this, AboutActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        // Both known items are consumed here, and any other item goes to the superclass.
        return true
    }

    /** The folder is known: remember it and list its files. */
    fun onUriSelected(uri: Uri) {
        // sharedUri is set before listing, because later refreshes, deletions and imports read it.
        sharedUri = uri
        handleUri(uri)
    }

    /** Lists the files of the folder uri again. */
    fun handleUri(uri: Uri) {
        viewModel.refreshFiles(uri)
    }

    fun toggleSelection(pos: Int) {
        val selected = fileAdapter.selected
        // remove gives false when pos was not selected, so one call toggles it. With 2 and 5
        // selected, tapping 5 leaves only 2, and tapping 3 then gives 2 and 3.
        if (!selected.remove(pos)) selected.add(pos)
        fileAdapter.notifyItemChanged(pos)
        // An empty selection closes the action mode. Otherwise its title is the count, for example
        // "2" for two files. With no mode shown, both branches do nothing.
        if (selected.isEmpty()) actionMode?.finish() else actionMode?.title = selected.size.toString()
    }

    /** The address the server runs at, or null when it is not running. */
    fun ipAddress(): String? =
        (service?.serverState?.value as? RunningState)?.hosts?.let { it.localIp ?: it.hotspotIp }

    /**
     * Asks the person whether the device at the request's address may use the server; a request
     * answered already (the service replays recent ones to a new screen) is passed over.
     */
    fun showIpRequest(request: IpPermissionRequest) {
        // A completed deferred means the request has been answered already, so no second dialog
        // opens.
        if (request.deferred.isCompleted) return
        // The address is recorded before the dialog shows. DialogDismissListener receives the same
        // address and deferred for when the dialog closes.
        openDialogs.add(request.ipAddress)
        // Both buttons and the dismiss listener share request.deferred, the same object whose
        // isCompleted is checked above.
        AlertDialog.Builder(this)
            .setTitle(R.string.ip_request_title)
            .setMessage(getString(R.string.ip_request_message, request.ipAddress))
            .setPositiveButton(R.string.allow, DialogClickHandler(0, request.deferred))
            .setNegativeButton(R.string.deny, DialogClickHandler(1, request.deferred))
            .setOnDismissListener(DialogDismissListener(request.deferred, this, request.ipAddress))
            .show()
    }
}
