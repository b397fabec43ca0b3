/*
 * Shows the preference screen from its XML resource and sends PrayerPreference entries to their
 * own dialog, leaving every other preference to the default handling.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.library.PrayerPreference;

/**
 * The settings screen. Its values go to the default shared preferences, where PrayTimeCustom and
 * LocationTracker read them.
 */
public class FragmentSetting extends PreferenceFragmentCompat {

    private static final String DIALOG_TAG = "PrayerDialog";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getActivity().setTitle(R.string.menu_setting);
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        if (preference instanceof PrayerPreference) {
            PrayerPreference.PrayerDialog dialog = PrayerPreference.PrayerDialog.newInstance(preference.getKey());
            // The dialog receives only the preference key; the target fragment is its route back
            // to the screen that holds that preference.
            dialog.setTargetFragment(this, 0);
            // The tag names the shown dialog in the parent fragment manager, where it can be found
            // again under that name.
            dialog.show(getParentFragmentManager(), DIALOG_TAG);
        } else {
            super.onDisplayPreferenceDialog(preference);
        }
    }
}
