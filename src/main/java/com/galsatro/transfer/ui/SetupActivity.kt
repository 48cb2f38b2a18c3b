/*
 * Acts as the entry gate. On Android 13+ it asks for notification permission if that is not
 * granted. If the folder URI stored in "TransferPrefs" still has a persisted read and write grant
 * and the folder exists, it opens MainActivity and finishes. Otherwise it clears the stored URI
 * and shows the setup layout, whose button goes to SetupClickListener. Results from both launchers
 * go to SetupResultCallback: index 0 for the folder and 1 for the permission.
 */
package com.galsatro.transfer.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.documentfile.provider.DocumentFile
import callbacks.SetupClickListener
import callbacks.SetupResultCallback
import com.galsatro.transfer.MainActivity
import com.galsatro.transfer.R
import timber.log.Timber

/**
 * Activity that guides users through initial setup.
 * Launches folder picker and notification permission requests.
 */
class SetupActivity : AppCompatActivity() {

    /**
     * As a getter it calls Timber.tag again on each use, so the tag is in place for the very next
     * log call.
     */
    val logger get() = Timber.tag("SetupActivity")

    // Register folder picker launcher
    val folderPickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), SetupResultCallback(this, 0))

    /* ───────── Permission Launchers ───────── */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), SetupResultCallback(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Request notification permission (Android 13+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        // Check if folder already set
        val prefs = getSharedPreferences("TransferPrefs", MODE_PRIVATE)
        val folderUriString = prefs.getString("FOLDER_URI", null)
        // A null or empty value skips the whole check and leaves the preferences untouched.
        if (folderUriString != null && folderUriString.isNotEmpty()) {
            val uri = folderUriString.toUri()
            logger.d("Persisted URI: $uri")
            // Only a grant with both read and write counts; a read-only persisted grant is treated
            // as lost.
            val persisted = contentResolver.persistedUriPermissions.find {
                it.uri == uri && it.isReadPermission && it.isWritePermission
            }
            if (persisted != null) {
                val folder = DocumentFile.fromTreeUri(this, uri)
                // Comparing with true also covers fromTreeUri returning null.
                if (folder?.exists() == true) {
                    // Already set up, launch MainActivity
                    logger.d("Launching MainActivity")
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                    // Returns before setContentView, so the setup layout is never inflated on this
                    // path.
                    return
                }
            }
            // Invalid URI or permission lost, clear and ask again
            prefs.edit {
                // Reached whenever the grant is missing or the folder no longer exists.
                remove("FOLDER_URI")
            }
        }

        setContentView(R.layout.activity_setup)
        findViewById<Button>(R.id.selectFolderButton).setOnClickListener(
            SetupClickListener(0, this)
        )
    }
}
