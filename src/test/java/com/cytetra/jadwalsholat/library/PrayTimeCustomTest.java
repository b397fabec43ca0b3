/*
 * Checks the prayer-time calculator for central Jakarta against values computed independently,
 * then checks how stored preferences move its results: Asr rule, calculation method, per-prayer
 * minute corrections and the high-latitude setting. A PrayTimeCustom reads the preferences when it
 * is built, so each test writes a preference and then constructs a new instance. Instances built
 * earlier keep their old times, which lets a test compare before and after.
 */
package com.cytetra.jadwalsholat.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.utility.SharedPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PrayTimeCustomTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPref pref = SharedPref.getPreferences(context);

    /**
     * Setting noon and zero milliseconds leaves none of the current time of day in the calendar,
     * so the same arguments always give the same instant; month is a zero-based Calendar constant.
     */
    public static Calendar date(String zone, int year, int month, int day) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(zone));
        cal.set(year, month, day, 12, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    private PrayTimeCustom jakarta() {
        // Arguments are the date, then longitude 106.8272, latitude -6.1754 and a UTC offset of 7
        // hours; longitude comes before latitude.
        return new PrayTimeCustom(context, date("GMT+07:00", 2026, Calendar.JUNE, 15), 106.8272, -6.1754, 7);
    }

    /**
     * Parses HH:mm into minutes of the day, so "04:37" gives 4*60 + 37 = 277; the "-----"
     * placeholder has no colon and makes parseInt throw.
     */
    public static int minutes(String time) {
        String[] t = time.split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    private static void assertNear(String expected, String actual) {
        // Allows three minutes either way, so 04:37 against 04:40 passes and against 04:41 fails.
        assertTrue(expected + " vs " + actual, Math.abs(minutes(expected) - minutes(actual)) <= 3);
    }

    @Test
    public void jakartaMatchesAnIndependentCalculation() {
        // npm package adhan 4.4.6, CalculationMethod.Other() with fajrAngle 20, ishaAngle 18,
        // Shafi madhab, for -6.1754, 106.8272 on 2026-06-15, UTC+7, rounded to the minute.
        PrayTimeCustom times = jakarta();
        assertNear("04:37", times.getSubuh());
        assertNear("06:00", times.getSunrise());
        assertNear("11:53", times.getTransit());
        assertNear("15:15", times.getAshar());
        assertNear("17:46", times.getMaghrib());
        assertNear("19:01", times.getIsya());
        // Dzuhur is two minutes after the transit (AppConstant.PRAYER_OFFSETS)
        assertEquals(2, minutes(times.getDzuhur()) - minutes(times.getTransit()));
        // Eight entries; other tests read Imsak at index 0, Subuh at 1 and Isya at 7.
        assertEquals(8, times.getPrayerList().size());
    }

    @Test
    public void asrRuleAndMethodMoveTheirTimes() {
        PrayTimeCustom syafii = jakarta();
        pref.setStringData(context.getString(R.string.key_pray_ashar), context.getString(R.string.pref_value_hanafi));
        // adhan 4.4.6 with the Hanafi madhab: 16:08
        assertNear("16:08", jakarta().getAshar());
        // The Hanafi Asr is compared with the instance built before the preference changed and
        // must come more than half an hour later.
        assertTrue(minutes(jakarta().getAshar()) > minutes(syafii.getAshar()) + 30);

        // Muslim World League: fajr at 18 degrees, later than the Indonesian 20 degrees
        pref.setStringData(context.getString(R.string.key_pray_method), "3");
        assertTrue(minutes(jakarta().getSubuh()) > minutes(syafii.getSubuh()) + 5);
    }

    @Test
    public void correctionsMoveSubuhAndImsak() {
        PrayTimeCustom plain = jakarta();
        // With no corrections, Imsak is exactly ten minutes before Subuh.
        assertEquals(minutes(plain.getSubuh()) - 10, minutes(plain.getImsak()));

        pref.setIntData(context.getString(R.string.key_subuh), -4);
        pref.setIntData(context.getString(R.string.key_imsak), 2);
        pref.setIntData(context.getString(R.string.key_isya), 5);
        PrayTimeCustom corrected = jakarta();
        // The correction moves Subuh alone, so a computed 04:37 shows 04:33; Imsak becomes 04:37 -
        // 10 + 2 = 04:29.
        assertEquals(minutes(plain.getSubuh()) - 4, minutes(corrected.getSubuh()));
        // Imsak is the computed subuh minus 10 plus its own correction, not the corrected subuh
        assertEquals(minutes(plain.getSubuh()) - 8, minutes(corrected.getImsak()));
        // Isya moves by its +5 correction only.
        assertEquals(minutes(plain.getIsya()) + 5, minutes(corrected.getIsya()));
    }

    @Test
    public void noSunriseAtHighLatitudeWithoutAdjustment() {
        // This test relies on storing "0" under the latitude-rule key to leave times unadjusted;
        // with no rise or set, the getters return five dashes in place of a time.
        pref.setStringData(context.getString(R.string.key_pray_lintang), "0");
        // Longyearbyen at midsummer: the sun never sets
        PrayTimeCustom times = new PrayTimeCustom(context, date("GMT+02:00", 2026, Calendar.JUNE, 21), 15.65, 78.22, 2);
        assertEquals("-----", times.getSunrise());
        assertEquals("-----", times.getSunset());
    }
}
