package com.cytetra.jadwalsholat.utility;

import android.content.Context;

import com.cytetra.jadwalsholat.library.PrayTimeCustom;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.model.ModelPrayer;

import java.util.Calendar;
import java.util.List;

/**
 * Today's and tomorrow's prayer lists for a location, and the next prayer counted from the
 * calendar's time.
 */
public class PrayTimeUtilities {

    private final Calendar calendar;
    private final List<ModelPrayer> prayerList, prayerListTomorrow;
    private ModelPrayer nextPray;
    private boolean nextPrayTomorrow;

    private PrayTimeUtilities(Context context, Calendar calendar, ModelLokasi location) {
        this.calendar = calendar;
        Calendar tomorrow = (Calendar) calendar.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        prayerList = new PrayTimeCustom(context, calendar, location.getLongitude(), location.getLatitude(), location.getTimeZone()).getPrayerList();
        prayerListTomorrow = new PrayTimeCustom(context, tomorrow, location.getLongitude(), location.getLatitude(), location.getTimeZone()).getPrayerList();

        // The first of today's times after the calendar's minute; after Isya, tomorrow's first.
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        for (ModelPrayer pray : prayerList) {
            if (!pray.getPrayTime().equals("-----") && getMinutes(pray) > now) {
                nextPray = pray;
                return;
            }
        }
        nextPray = prayerListTomorrow.get(0);
        nextPrayTomorrow = true;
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
        return nextPray;
    }

    public boolean isNextPrayTomorrow() {
        return nextPrayTomorrow;
    }

    /**
     * Milliseconds from the calendar's time to the next prayer.
     */
    public long getNextPrayDelay() {
        Calendar prayTime = (Calendar) calendar.clone();
        prayTime.set(Calendar.HOUR_OF_DAY, 0);
        prayTime.set(Calendar.MINUTE, getMinutes(nextPray));
        prayTime.set(Calendar.SECOND, 0);
        prayTime.set(Calendar.MILLISECOND, 0);
        if (nextPrayTomorrow) {
            prayTime.add(Calendar.DAY_OF_MONTH, 1);
        }
        return prayTime.getTimeInMillis() - calendar.getTimeInMillis();
    }

    private static int getMinutes(ModelPrayer pray) {
        String[] time = pray.getPrayTime().split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }
}
