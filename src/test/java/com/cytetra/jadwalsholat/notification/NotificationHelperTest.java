/*
 * Checks the alarm chain behind prayer notifications. Starting the app leaves exactly one alarm,
 * set at the start of the next prayer's minute for the default location. Firing that alarm posts a
 * notification titled with that prayer's name and leaves one alarm again. Expected values come
 * from PrayTimeUtilities for the default location in UTC+7, so the checks follow the real clock
 * when the test runs.
 */
package com.cytetra.jadwalsholat.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import com.cytetra.jadwalsholat.utility.AppConstant;
import com.cytetra.jadwalsholat.utility.PrayTimeUtilities;
import com.cytetra.jadwalsholat.view.FragmentHarianTest;
import com.cytetra.jadwalsholat.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A shadow over the real alarm service, so alarms the app sets can be listed, peeked and
     * fired.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));

    @Test
    public void startSchedulesTheNextPrayersAlarm() {
        MainActivity activity = FragmentHarianTest.start();
        // This passes only when the test runs on Android 13 or later, where MainActivity asks for
        // this permission.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        PrayTimeUtilities times = PrayTimeUtilities.getInstance(app, Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00")), AppConstant.LOCATION_DEFAULT);
        assertEquals(1, alarms.getScheduledAlarms().size());
        long at = alarms.peekNextScheduledAlarm().triggerAtTime;
        // at the next prayer's minute, and not before it
        assertTrue(Math.abs(System.currentTimeMillis() + times.getNextPrayDelay() - at) < 1000);
        // A remainder under 1000 ms modulo one minute puts the trigger in the first second of a
        // minute: 12:05:00.400 passes and 12:04:59 fails.
        assertTrue(at % 60000 < 1000);
    }

    @Test
    public void firedAlarmPostsTheNotificationAndSchedulesTheNext() {
        NotificationHelper.setupNextNotification(app);
        // The name is read before firing, so it is the prayer the alarm was set for.
        String name = PrayTimeUtilities.getInstance(app, Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00")), AppConstant.LOCATION_DEFAULT).getNextPray().getPrayName();

        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling the main looper runs the work queued by the fired alarm before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Waktu " + name, notification.extras.getString(Notification.EXTRA_TITLE));
        // One alarm is expected again, set while the fired one was handled.
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
