package com.cytetra.jadwalsholat.view;

import static com.cytetra.jadwalsholat.library.PrayTimeCustomTest.date;
import static com.cytetra.jadwalsholat.library.PrayTimeCustomTest.minutes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.library.PrayTimeCustom;
import com.cytetra.jadwalsholat.model.ModelPrayer;
import com.cytetra.jadwalsholat.utility.AppConstant;
import com.cytetra.jadwalsholat.utility.AppUtilities;
import com.cytetra.jadwalsholat.utility.PrayTimeUtilities;
import com.cytetra.jadwalsholat.view.activity.LocationActivity;
import com.cytetra.jadwalsholat.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FragmentHarianTest {

    /** Starts the app as a user would and lays out its screen. */
    public static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        layout(activity);
        return activity;
    }

    public static void layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int seconds(String countdown) {
        String[] t = countdown.split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    @Test
    public void dailyScreenShowsTheTimesTheNextPrayerAndACountdown() throws Exception {
        MainActivity activity = start();
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00"));
        List<ModelPrayer> today = new PrayTimeCustom(activity, now, 106.8272, -6.1754, 7).getPrayerList();
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        List<ModelPrayer> next = new PrayTimeCustom(activity, tomorrow, 106.8272, -6.1754, 7).getPrayerList();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        ModelPrayer nextPray = next.get(0);
        for (int i = today.size() - 1; i >= 0; i--) {
            if (minutes(today.get(i).getPrayTime()) > minute) {
                nextPray = today.get(i);
            }
        }
        boolean afterIsya = minute >= minutes(today.get(7).getPrayTime());
        List<ModelPrayer> shown = afterIsya ? next : today;

        assertEquals("Jakarta", text(activity.getWindow().getDecorView(), R.id.tv_location));
        Calendar day = afterIsya ? tomorrow : now;
        assertEquals(day.get(Calendar.DAY_OF_MONTH) + " " + day.getDisplayName(Calendar.MONTH, Calendar.LONG, AppConstant.LOCALE) + " " + day.get(Calendar.YEAR),
                text(activity.getWindow().getDecorView(), R.id.tv_date_long));
        RecyclerView rows = activity.findViewById(R.id.rv_harian);
        assertEquals(8, rows.getChildCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(shown.get(i).getPrayName(), text(rows.getChildAt(i), R.id.tv_pray));
            assertEquals(shown.get(i).getPrayTime(), text(rows.getChildAt(i), R.id.tv_time));
        }
        assertEquals(nextPray.getPrayName() + " - " + nextPray.getPrayTime(), text(activity.getWindow().getDecorView(), R.id.tv_next_pray));

        int before = seconds(text(activity.getWindow().getDecorView(), R.id.tv_next_pray_count));
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(seconds(text(activity.getWindow().getDecorView(), R.id.tv_next_pray_count)) < before);

        activity.findViewById(R.id.tv_location).performClick();
        assertEquals(LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nextPrayerIsTheFirstTimeAfterTheClockElseTomorrowsImsak() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar noon = date("GMT+07:00", 2026, Calendar.JUNE, 15);
        noon.set(Calendar.MINUTE, 30);
        PrayTimeCustom times = new PrayTimeCustom(context, noon, 106.8272, -6.1754, 7);
        PrayTimeUtilities midDay = PrayTimeUtilities.getInstance(context, noon, AppConstant.LOCATION_DEFAULT);
        assertEquals("Ashar", midDay.getNextPray().getPrayName());
        assertFalse(midDay.isNextPrayTomorrow());
        assertEquals((minutes(times.getAshar()) - 12 * 60 - 30) * 60000L, midDay.getNextPrayDelay());

        Calendar night = date("GMT+07:00", 2026, Calendar.JUNE, 15);
        night.set(Calendar.HOUR_OF_DAY, 22);
        PrayTimeUtilities afterIsya = PrayTimeUtilities.getInstance(context, night, AppConstant.LOCATION_DEFAULT);
        ModelPrayer imsak = afterIsya.getPrayerListTomorrow().get(0);
        assertEquals(imsak, afterIsya.getNextPray());
        assertTrue(afterIsya.isNextPrayTomorrow());
        assertEquals((2 * 60 + minutes(imsak.getPrayTime())) * 60000L, afterIsya.getNextPrayDelay());

        assertEquals("01:02:05", AppUtilities.timeMillisToString(3725000));
        assertEquals(TimeZone.getTimeZone("GMT+05:30").getRawOffset(), AppUtilities.getTimeZoneFromOffset(5.5).getRawOffset());
    }
}
