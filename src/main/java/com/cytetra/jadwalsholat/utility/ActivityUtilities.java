/*
 * Lazily created single instance with one helper that starts an activity by its class and can also
 * finish the caller. The instance holds no state.
 */
package com.cytetra.jadwalsholat.utility;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtilities {

    private static ActivityUtilities activityUtilities;

    public static ActivityUtilities getInstance() {
        if (activityUtilities == null) {
            activityUtilities = new ActivityUtilities();
        }
        return activityUtilities;
    }

    /**
     * Starts the given activity and, when shouldFinish is true, finishes the current one.
     */
    public void invokeNewActivity(Activity activity, Class<?> tClass, boolean shouldFinish) {
        activity.startActivity(new Intent(activity, tClass));
        if (shouldFinish) {
            // Finishing after the start takes the calling screen off the back stack, so Back does
            // not return to it.
            activity.finish();
        }
    }
}
