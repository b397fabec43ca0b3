/*
 * Opens the monthly screen from the main menu and checks its header, its list of one row per day
 * and the highlight on today's row, then steps the month back and forward with the header arrows.
 * Expected month labels come from a Jakarta calendar shifted by whole months and formatted in the
 * app's locale. A second test checks the coordinate-to-time-zone lookup for two cities.
 */
package com.cytetra.jadwalsholat.view;

import static com.cytetra.jadwalsholat.view.FragmentHarianTest.layout;
import static com.cytetra.jadwalsholat.view.FragmentHarianTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.library.TimezoneMapper;
import com.cytetra.jadwalsholat.utility.AppConstant;
import com.cytetra.jadwalsholat.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FragmentBulananTest {

    /**
     * Month name and year of the current month shifted by offset; Calendar.add carries into the
     * year, so offset -1 in January gives December of the year before.
     */
    private static String month(int offset) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Jakarta"));
        cal.add(Calendar.MONTH, offset);
        return cal.getDisplayName(Calendar.MONTH, Calendar.LONG, AppConstant.LOCALE) + " " + cal.get(Calendar.YEAR);
    }

    @Test
    public void monthlyScreenShowsTheMonthWithTodayHighlighted() {
        MainActivity activity = FragmentHarianTest.start();
        shadowOf(activity).clickMenuItem(R.id.menu_bulanan);
        layout(activity);
        View screen = activity.getWindow().getDecorView();
        assertEquals(month(0), text(screen, R.id.top_middle));
        // The default location is expected to be Jakarta.
        assertEquals("Jakarta", text(screen, R.id.tv_location));

        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("Asia/Jakarta"));
        RecyclerView rows = activity.findViewById(R.id.rv_bulanan);
        // One row per day of the current month, so 30 rows for a 30-day month and 28 or 29 for
        // February.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), rows.getAdapter().getItemCount());
        // Positions are zero-based, so day 15 is position 14. Scrolling and then laying out makes
        // RecyclerView bind today's row, because findViewHolderForAdapterPosition returns null for
        // a position that is not bound.
        rows.scrollToPosition(today.get(Calendar.DAY_OF_MONTH) - 1);
        layout(activity);
        View row = rows.findViewHolderForAdapterPosition(today.get(Calendar.DAY_OF_MONTH) - 1).itemView;
        assertTrue(text(row, R.id.tv_date_day).endsWith(", " + today.get(Calendar.DAY_OF_MONTH) + " " + month(0) + " (Hari ini)"));
        // Today's row background must be a ColorDrawable whose color is bgActiveDay; the cast
        // throws if the row uses another kind of drawable.
        assertEquals(activity.getResources().getColor(R.color.bgActiveDay), ((ColorDrawable) row.findViewById(R.id.wrap_item).getBackground()).getColor());

        // The left arrow steps back one month and shows a toast. The two right taps that follow
        // pass the current month and land on the next.
        activity.findViewById(R.id.top_left).performClick();
        assertEquals(month(-1), text(screen, R.id.top_middle));
        assertEquals("Bulan sebelumnya", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.top_right).performClick();
        activity.findViewById(R.id.top_right).performClick();
        assertEquals(month(1), text(screen, R.id.top_middle));
        assertEquals("Bulan slanjutnya", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timezoneMapperFindsTheZoneOfEachPlace() {
        // Takes latitude first, then longitude, which is the reverse of the PrayTimeCustom
        // constructor.
        assertEquals("Asia/Jakarta", TimezoneMapper.latLngToTimezoneString(-6.1754, 106.8272));
        assertEquals("Africa/Cairo", TimezoneMapper.latLngToTimezoneString(30.0444, 31.2357));
    }
}
