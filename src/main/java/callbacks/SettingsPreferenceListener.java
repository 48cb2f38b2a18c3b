package callbacks;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.galsatro.transfer.R;
import com.galsatro.transfer.ui.SettingsActivity;

/**
 * The device name's change (its summary says whether one is set) and the folder's click (opens
 * the folder picker).
 */
public final class SettingsPreferenceListener implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
    public final PreferenceFragmentCompat fragment;

    public SettingsPreferenceListener(PreferenceFragmentCompat fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The summary never shows the name itself.
        boolean isEmpty = newValue == null || newValue.toString().isEmpty();
        preference.setSummary(this.fragment.getString(isEmpty ? R.string.pref_summary_device_name : R.string.pref_summary_device_name_set));
        return true;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        ((SettingsActivity) this.fragment.requireActivity()).getFolderPickerLauncher().launch(null);
        return true;
    }
}
