package com.cytetra.jadwalsholat.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.model.ModelPrayer;
import com.cytetra.jadwalsholat.utility.AppUtilities;
import com.cytetra.jadwalsholat.utility.LocationUtilities;
import com.cytetra.jadwalsholat.utility.PrayTimeUtilities;

import java.util.Calendar;

/**
 * Schedules the notification of the next prayer at the current location. Each scheduled alarm
 * replaces the one before it.
 */
public class NotificationHelper {

    static final String EXTRA_PRAY_NAME = "pray_name";
    static final String EXTRA_PRAY_TIME = "pray_time";

    public static void setupNextNotification(Context context) {
        ModelLokasi location = LocationUtilities.getInstance(context).getCurrentLocation();
        Calendar cal = Calendar.getInstance(AppUtilities.getTimeZoneFromOffset(location.getTimeZone()));
        PrayTimeUtilities prayTimeUtilities = PrayTimeUtilities.getInstance(context, cal, location);
        ModelPrayer nextPray = prayTimeUtilities.getNextPray();

        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra(EXTRA_PRAY_NAME, nextPray.getPrayName());
        intent.putExtra(EXTRA_PRAY_TIME, nextPray.getPrayTime());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long delay = prayTimeUtilities.getNextPrayDelay();
        // The delay counts from its own reading of the clock; reading it again after that puts the
        // alarm at the prayer's minute, never before it, so the receiver moves on to the next one.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent);
    }
}
