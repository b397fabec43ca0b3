/*
 * Checks the prayer-time corrections dialog reached from the settings screen. OK stores the slider
 * values, and after Back the daily list shows the shifted times; Cancel stores nothing.
 * openCorrections finds the settings row by its visible title and clicks it. It then idles the
 * looper so the dialog fragment shows, and fetches the dialog by the tag PrayerDialog.
 */
package com.cytetra.jadwalsholat.view;

import static com.cytetra.jadwalsholat.library.PrayTimeCustomTest.minutes;
import static com.cytetra.jadwalsholat.view.FragmentHarianTest.layout;
import static com.cytetra.jadwalsholat.view.FragmentHarianTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.utility.SharedPref;
import com.cytetra.jadwalsholat.view.activity.FragmentSetting;
import com.cytetra.jadwalsholat.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentSettingTest {

    /** Opens settings from the menu and taps the corrections row. */
    private static AlertDialog openCorrections(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        layout(activity);
        RecyclerView list = ((FragmentSetting) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).getListView();
        // Only laid-out rows are searched, so the corrections row must be on the 1920-pixel
        // screen; if no title matches, nothing is clicked and the dialog lookup fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (text(row, android.R.id.title).equals("Koreksi Waktu Sholat")) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ((androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrayerDialog")).getDialog();
    }

    private static int shown(MainActivity activity, int row) {
        // Minutes of day shown in a daily-list row; row 1 is Subuh and row 7 is Isya.
        return minutes(text(((RecyclerView) activity.findViewById(R.id.rv_harian)).getChildAt(row), R.id.tv_time));
    }

    @Test
    public void okStoresTheCorrectionsAndMovesTheTimes() {
        MainActivity activity = FragmentHarianTest.start();
        int subuh = shown(activity, 1), isya = shown(activity, 7);

        AlertDialog dialog = openCorrections(activity);
        ((SeekBar) dialog.findViewById(R.id.sb_praytime_subuh)).setProgress(7);
        ((SeekBar) dialog.findViewById(R.id.sb_praytime_isya)).setProgress(15);
        // Each label shows the slider progress minus 10 minutes, so 7 reads -3 and 15 reads +5.
        assertEquals("Subuh : -3 menit", text(dialog.getWindow().getDecorView(), R.id.tv_name_subuh));
        assertEquals("Isya : +5 menit", text(dialog.getWindow().getDecorView(), R.id.tv_name_isya));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only Subuh is read back from storage; Isya is checked through the shown times below.
        assertEquals(-3, SharedPref.getPreferences(activity).getIntData(activity.getString(R.string.key_subuh), 0));

        // Back pops the settings screen off the back stack, so the daily screen returns and shows
        // times with the stored corrections.
        activity.getOnBackPressedDispatcher().onBackPressed();
        layout(activity);
        assertEquals(subuh - 3, shown(activity, 1));
        assertEquals(isya + 5, shown(activity, 7));
    }

    @Test
    public void cancelStoresNothing() {
        MainActivity activity = FragmentHarianTest.start();
        AlertDialog dialog = openCorrections(activity);
        ((SeekBar) dialog.findViewById(R.id.sb_praytime_subuh)).setProgress(2);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reading with a default of 99 returns 99 only when the key was never written.
        assertEquals(99, SharedPref.getPreferences(activity).getIntData(activity.getString(R.string.key_subuh), 99));
    }
}
