/*
 * Handles the broadcast that NotificationHelper schedules. It reads the prayer name and time from
 * the intent extras, posts a high-importance notification, and then schedules the alarm for the
 * following prayer, so each delivery keeps the chain of alarms going.
 */
package com.cytetra.jadwalsholat.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.cytetra.jadwalsholat.R;

/**
 * Fired by the alarm at a prayer's time: posts its notification and schedules the next one.
 */
public class NotificationReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "prayer_time";
    /**
     * A fixed id, so each new prayer notification replaces one still showing rather than stacking
     * beside it.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; re-creating a channel with the same id does not
        // add a second one, so doing it on every broadcast is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_HIGH));
        }
        String name = intent.getStringExtra(NotificationHelper.EXTRA_PRAY_NAME);
        String time = intent.getStringExtra(NotificationHelper.EXTRA_PRAY_TIME);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.notification_title, name))
                .setContentText(time)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());

        // Without this call, no alarm is set after this one.
        NotificationHelper.setupNextNotification(context);
    }
}
