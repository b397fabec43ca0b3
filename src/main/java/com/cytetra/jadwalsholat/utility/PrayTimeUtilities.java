/*
 * Builds two PrayTimeCustom lists once in the constructor, one for the calendar's date and one for
 * the day after. It then answers next-prayer questions against a fresh clock reading in the
 * calendar's zone at each call. The next prayer is the first of today's entries later than the
 * current minute; after the last one, it is tomorrow's first entry. Times are compared as minutes
 * since midnight, parsed from the "HH:mm" text.
 */
package com.cytetra.jadwalsholat.utility;

import android.content.Context;

import com.cytetra.jadwalsholat.library.PrayTimeCustom;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.model.ModelPrayer;

import java.util.Calendar;
import java.util.List;

/**
 * Today's and tomorrow's prayer lists for a location, from the calendar's date, and the next
 * prayer counted from the current time in the calendar's zone at each call.
 */
public class PrayTimeUtilities {

    private final Calendar calendar;
    private final List<ModelPrayer> prayerList, prayerListTomorrow;

    private PrayTimeUtilities(Context context, Calendar calendar, ModelLokasi location) {
        this.calendar = calendar;
        // Cloning leaves the caller's calendar unchanged; add rolls over month and year ends, so
        // 31 January gives 1 February.
        Calendar tomorrow = (Calendar) calendar.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        prayerList = new PrayTimeCustom(context, calendar, location.getLongitude(), location.getLatitude(), location.getTimeZone()).getPrayerList();
        prayerListTomorrow = new PrayTimeCustom(context, tomorrow, location.getLongitude(), location.getLatitude(), location.getTimeZone()).getPrayerList();
    }

    public static PrayTimeUtilities getInstance(Context context, Calendar calendar, ModelLokasi location) {
        return new PrayTimeUtilities(context, calendar, location);
    }

    public List<ModelPrayer> getPrayerList() {
        return prayerList;
    }

    public List<ModelPrayer> getPrayerListTomorrow() {
        return prayerListTomorrow;
    }

    public ModelPrayer getNextPray() {
        ModelPrayer todays = getNextPrayToday(now());
        return todays != null ? todays : prayerListTomorrow.get(0);
    }

    /**
     * True exactly when getNextPray would fall back to tomorrow's first entry, judged at this
     * call's own clock reading.
     */
    public boolean isNextPrayTomorrow() {
        return getNextPrayToday(now()) == null;
    }

    /**
     * Milliseconds from the current time to the next prayer.
     */
    public long getNextPrayDelay() {
        Calendar now = now();
        ModelPrayer nextPray = getNextPrayToday(now);
        Calendar prayTime = (Calendar) now.clone();
        if (nextPray == null) {
            nextPray = prayerListTomorrow.get(0);
            prayTime.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Setting the hour to 0 and the minute to the full count lets Calendar carry the excess:
        // 04:35 is 275 minutes, which lenient normalization turns into 04:35:00.
        prayTime.set(Calendar.HOUR_OF_DAY, 0);
        prayTime.set(Calendar.MINUTE, getMinutes(nextPray));
        prayTime.set(Calendar.SECOND, 0);
        prayTime.set(Calendar.MILLISECOND, 0);
        // Today's pick lies at a later minute, so the result is positive; at 04:30:20 with subuh
        // at 04:35 it is 280,000 ms.
        return prayTime.getTimeInMillis() - now.getTimeInMillis();
    }

    private Calendar now() {
        return Calendar.getInstance(calendar.getTimeZone());
    }

    /**
     * The first of today's times after the current minute, skipping "-----"; null after Isya.
     */
    private ModelPrayer getNextPrayToday(Calendar now) {
        // Minutes since midnight, so 13:05 gives 785. Seconds are ignored and the test is strictly
        // greater, so a prayer counts as passed from the start of its own minute.
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        for (ModelPrayer pray : prayerList) {
            if (!pray.getPrayTime().equals("-----") && getMinutes(pray) > minute) {
                return pray;
            }
        }
        return null;
    }

    private static int getMinutes(ModelPrayer pray) {
        // Expects "HH:mm". The "-----" marker has no colon and would make parseInt throw, which is
        // why getNextPrayToday filters it out before calling this.
        String[] time = pray.getPrayTime().split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }
}
