/*
 * Hosts a preference screen below a toolbar. Its fragment reads and writes the "TransferPrefs"
 * file and sets the summaries for the device name and the shared folder. It hands name changes and
 * folder clicks to SettingsPreferenceListener. The folder picker launcher belongs to the activity,
 * and its result goes to FolderPickedCallback.
 */
package com.galsatro.transfer.ui

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.documentfile.provider.DocumentFile
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import callbacks.FolderPickedCallback
import callbacks.SettingsPreferenceListener
import com.galsatro.transfer.R

/**
 * Activity that hosts the settings fragment.
 * Handles folder selection and displays app configuration options.
 */
class SettingsActivity : AppCompatActivity() {

    /**
     * Registering in a property initializer does this before the activity reaches STARTED, which
     * the Activity Result API requires.
     */
    val folderPickerLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree(), FolderPickedCallback(0, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settings, SettingsFragment()).commit()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.text_settings)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Finishes on the home item but still falls through to super for the return value.
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Sends up navigation through the back dispatcher, so it behaves like a back press.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    class SettingsFragment : PreferenceFragmentCompat() {

        companion object {
            private const val PREF_FOLDER = "pref_key_shared_folder"
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // This must be set before setPreferencesFromResource so the preferences bind to
            // "TransferPrefs", the same file where SetupActivity reads FOLDER_URI.
            preferenceManager.sharedPreferencesName = "TransferPrefs"
            setPreferencesFromResource(R.xml.pref_settings, rootKey)

            val namePref = findPreference<EditTextPreference>(getString(R.string.pref_key_device_name))
            val nameSummary = preferenceManager.sharedPreferences?.getString(getString(R.string.pref_key_device_name), null)
            // The summary only shows whether a name is set, not the name itself; an empty string
            // counts as unset.
            namePref?.summary = if (nameSummary.isNullOrEmpty()) {
                getString(R.string.pref_summary_device_name)
            } else {
                getString(R.string.pref_summary_device_name_set)
            }
            namePref?.onPreferenceChangeListener =
                SettingsPreferenceListener(this)

            // The folder preference gets a separate listener instance that handles clicks rather
            // than value changes.
            findPreference<Preference>(PREF_FOLDER)
                ?.onPreferenceClickListener = SettingsPreferenceListener(this)

            val pref =
                preferenceManager.sharedPreferences?.getString("FOLDER_URI", null)
            val folderPref =
                findPreference<Preference>(PREF_FOLDER)
            if (pref != null) {
                val uri = Uri.parse(pref)
                val folder = DocumentFile.fromTreeUri(requireContext(), uri)
                // Falls back to the raw URI path when fromTreeUri returns null or the document has
                // no name.
                folderPref?.summary = folder?.name ?: uri.path
            } else {
                folderPref?.summary = getString(R.string.pref_summary_no_folder)
            }
        }
    }
}
