/*
 * Tests the daily screen and the next-prayer logic behind it, and provides start, layout and text
 * for the other screen tests. Expected values are rebuilt from the same calculators when the test
 * runs: the daily lists for today and tomorrow at Jakarta's coordinates, and the next prayer as
 * the earliest time still ahead, else tomorrow's first entry. Some checks use real time. The
 * countdown check sleeps just over a second, and the Isya test builds a place whose Isya begins on
 * a coming minute boundary, then waits for it so the screen's own timer switches the list and date
 * to tomorrow.
 */
package com.cytetra.jadwalsholat.view;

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
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.model.ModelPrayer;
import com.cytetra.jadwalsholat.utility.AppConstant;
import com.cytetra.jadwalsholat.utility.AppUtilities;
import com.cytetra.jadwalsholat.utility.LocationUtilities;
import com.cytetra.jadwalsholat.utility.PrayTimeUtilities;
import com.cytetra.jadwalsholat.view.activity.LocationActivity;
import com.cytetra.jadwalsholat.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FragmentHarianTest {

    /** Starts the app as a user would and lays out its screen. */
    public static MainActivity start() {
        // setup runs create, start, resume and visible, so the daily fragment is attached before
        // the first layout.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        layout(activity);
        return activity;
    }

    public static void layout(Activity activity) {
        // Idling first runs pending main-thread work, such as fragment transactions and posted
        // updates, so the layout sees the current views.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        // The fixed 1080 by 1920 pixel size lets each RecyclerView create its visible rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    public static String text(View parent, int id) {
        // No checks are made: an id that is not found throws NullPointerException, and a view that
        // is not a TextView throws ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Parses H:mm:ss countdown text, so "01:02:05" gives 3600 + 120 + 5 = 3725 seconds.
     */
    private static int seconds(String countdown) {
        String[] t = countdown.split(":");
        return Integer.parseInt(t[0]) * 3600 + Integer.parseInt(t[1]) * 60 + Integer.parseInt(t[2]);
    }

    @Test
    public void dailyScreenShowsTheTimesTheNextPrayerAndACountdown() throws Exception {
        MainActivity activity = start();
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00"));
        // Longitude, then latitude and offset 7, matching the Jakarta location the screen is
        // expected to show by default.
        List<ModelPrayer> today = new PrayTimeCustom(activity, now, 106.8272, -6.1754, 7).getPrayerList();
        Calendar tomorrow = (Calendar) now.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        List<ModelPrayer> next = new PrayTimeCustom(activity, tomorrow, 106.8272, -6.1754, 7).getPrayerList();
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        ModelPrayer nextPray = next.get(0);
        // Walking from the last entry back to the first leaves nextPray at the earliest time still
        // after the current minute, and at tomorrow's first entry if none is later. At 12:10, with
        // Dzuhur at 11:55 and Ashar at 15:15, Ashar is the last match written.
        for (int i = today.size() - 1; i >= 0; i--) {
            if (minutes(today.get(i).getPrayTime()) > minute) {
                nextPray = today.get(i);
            }
        }
        // Once today's Isya, at index 7, has begun, the screen is expected to show tomorrow's list
        // and date.
        boolean afterIsya = minute >= minutes(today.get(7).getPrayTime());
        List<ModelPrayer> shown = afterIsya ? next : today;

        assertEquals("Jakarta", text(activity.getWindow().getDecorView(), R.id.tv_location));
        Calendar day = afterIsya ? tomorrow : now;
        assertEquals(day.get(Calendar.DAY_OF_MONTH) + " " + day.getDisplayName(Calendar.MONTH, Calendar.LONG, AppConstant.LOCALE) + " " + day.get(Calendar.YEAR),
                text(activity.getWindow().getDecorView(), R.id.tv_date_long));
        RecyclerView rows = activity.findViewById(R.id.rv_harian);
        // getChildCount counts only laid-out rows, so all eight must fit on the 1920-pixel screen.
        assertEquals(8, rows.getChildCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(shown.get(i).getPrayName(), text(rows.getChildAt(i), R.id.tv_pray));
            assertEquals(shown.get(i).getPrayTime(), text(rows.getChildAt(i), R.id.tv_time));
        }
        assertEquals(nextPray.getPrayName() + " - " + nextPray.getPrayTime(), text(activity.getWindow().getDecorView(), R.id.tv_next_pray));

        int before = seconds(text(activity.getWindow().getDecorView(), R.id.tv_next_pray_count));
        // The thread sleeps past one real second, and the looper then advances a second so the
        // screen's timer ticks and the remaining seconds drop.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(seconds(text(activity.getWindow().getDecorView(), R.id.tv_next_pray_count)) < before);

        activity.findViewById(R.id.tv_location).performClick();
        // Tapping the location label must start LocationActivity; the shadow records the intent
        // and does not launch the activity.
        assertEquals(LocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listAndDateTurnToTomorrowWhenIsyaPassesOnScreen() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is paused before the location changes and resumed after it, so the daily
        // screen comes back with the new place.
        main.pause();
        Context context = RuntimeEnvironment.getApplication();
        // the first whole minute at least five seconds away; a place whose Isya begins then
        long boundary = (System.currentTimeMillis() + 5000) / 60000 * 60000 + 60000;
        // The boundary's minute of the UTC day, from 0 to 1439.
        int utcMinute = (int) (boundary / 60000 % 1440), offset = 0;
        ModelLokasi place = null;
        List<ModelPrayer> tomorrowList = null;
        // Each of three rounds builds a place on the equator whose longitude is offset/4 degrees
        // and whose UTC offset is offset/60 hours, so its clock follows the sun. The round reads
        // the place's Isya, then sets offset to how far that Isya lies from the boundary's UTC
        // minute, wrapped into -720..719. The place from the last round is the one kept.
        for (int i = 0; i < 3; i++) {
            place = new ModelLokasi(1L, "Test", "Test", 0, offset / 4.0, offset / 60.0, 0);
            PrayTimeUtilities times = PrayTimeUtilities.getInstance(context, Calendar.getInstance(AppUtilities.getTimeZoneFromOffset(place.getTimeZone())), place);
            tomorrowList = times.getPrayerListTomorrow();
            offset = Math.floorMod(minutes(times.getPrayerList().get(7).getPrayTime()) - utcMinute + 720, 1440) - 720;
        }
        LocationUtilities.getInstance(context).chooseLocation(place);
        main.resume();
        layout(main.get());
        View screen = main.get().getWindow().getDecorView();
        // Before the boundary, the place's next prayer is Isya and the date line still reads
        // today.
        assertTrue(text(screen, R.id.tv_next_pray).startsWith("Isya"));
        assertTrue(text(screen, R.id.tv_date_day).endsWith("(Hari ini)"));

        // Sleeps in real time until 300 ms past the boundary, then advances the looper a second so
        // the screen's per-second update sees that Isya has begun.
        Thread.sleep(boundary - System.currentTimeMillis() + 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout(main.get());
        // After Isya, the next prayer is tomorrow's Imsak and every row shows tomorrow's times.
        assertEquals("Imsak - " + tomorrowList.get(0).getPrayTime(), text(screen, R.id.tv_next_pray));
        assertTrue(text(screen, R.id.tv_date_day).endsWith("(Besok)"));
        RecyclerView rows = main.get().findViewById(R.id.rv_harian);
        for (int i = 0; i < 8; i++) {
            assertEquals(tomorrowList.get(i).getPrayTime(), text(rows.getChildAt(i), R.id.tv_time));
        }
    }

    /** A place on the equator, its longitude matching its offset, whose clock reads the given hour now. */
    private static ModelLokasi placeAtHour(int hour) {
        // Offset in hours is the target hour minus the current UTC hour: 10 minus 23 gives -13,
        // which is then wrapped.
        int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Wraps the offset into -11..12: -13 becomes 11, and 22 - 5 = 17 becomes -7, which reads
        // 22 o'clock when UTC is 5.
        offset += offset > 12 ? -24 : offset < -11 ? 24 : 0;
        // Latitude 0 and 15 degrees of longitude per hour of offset put solar noon near 12:00 on
        // the place's clock, so 10 o'clock is morning and 22 o'clock is after Isya.
        return new ModelLokasi(1L, "Test", "Test", 0, offset * 15, offset, 0);
    }

    /** The delay, read between two looks at the clock, ends at the start of the given minute of day. */
    private static void assertDelayEndsAt(PrayTimeUtilities times, Calendar day, String time) {
        // The delay is computed from the clock at some instant between before and after, so the
        // target minus the delay must fall inside that window.
        long before = System.currentTimeMillis();
        long delay = times.getNextPrayDelay();
        long after = System.currentTimeMillis();
        Calendar at = (Calendar) day.clone();
        at.set(Calendar.HOUR_OF_DAY, 0);
        // The calendar is lenient, so setting MINUTE to the full count rolls the surplus into
        // hours: 715 minutes becomes 11:55.
        at.set(Calendar.MINUTE, minutes(time));
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertTrue(at.getTimeInMillis() - delay >= before && at.getTimeInMillis() - delay <= after);
    }

    @Test
    public void nextPrayerIsTheFirstTimeAfterTheClockElseTomorrowsImsak() {
        Context context = RuntimeEnvironment.getApplication();
        // built at a late hour of today, yet counted from the place's clock, which reads 10 o'clock
        ModelLokasi morning = placeAtHour(10);
        Calendar late = Calendar.getInstance(AppUtilities.getTimeZoneFromOffset(morning.getTimeZone()));
        late.set(Calendar.HOUR_OF_DAY, 23);
        PrayTimeUtilities midDay = PrayTimeUtilities.getInstance(context, late, morning);
        assertEquals("Dzuhur", midDay.getNextPray().getPrayName());
        assertFalse(midDay.isNextPrayTomorrow());
        // The delay must end at the start of Dzuhur's minute on the day of the built calendar.
        assertDelayEndsAt(midDay, late, midDay.getNextPray().getPrayTime());

        ModelLokasi evening = placeAtHour(22);
        Calendar now = Calendar.getInstance(AppUtilities.getTimeZoneFromOffset(evening.getTimeZone()));
        PrayTimeUtilities afterIsya = PrayTimeUtilities.getInstance(context, now, evening);
        // At 22 o'clock on the equator Isya has passed, so the next prayer must be the first entry
        // of tomorrow's list.
        ModelPrayer imsak = afterIsya.getPrayerListTomorrow().get(0);
        assertEquals(imsak, afterIsya.getNextPray());
        assertTrue(afterIsya.isNextPrayTomorrow());
        // The expected end is therefore moved to tomorrow before the check.
        now.add(Calendar.DAY_OF_MONTH, 1);
        assertDelayEndsAt(afterIsya, now, imsak.getPrayTime());

        // 3725000 ms is 1 h, 2 min and 5 s, printed with two digits for each part.
        assertEquals("01:02:05", AppUtilities.timeMillisToString(3725000));
        // An offset of 5.5 hours must map to half-hour precision; only raw offsets are compared,
        // so the zone ids need not match.
        assertEquals(TimeZone.getTimeZone("GMT+05:30").getRawOffset(), AppUtilities.getTimeZoneFromOffset(5.5).getRawOffset());
    }
}
