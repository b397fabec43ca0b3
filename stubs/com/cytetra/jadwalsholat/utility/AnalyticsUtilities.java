// Stand-in for the app's analytics service, which is not rebuilt here: it only logs the screen name.
package com.cytetra.jadwalsholat.utility;

import android.content.Context;
import android.util.Log;

public class AnalyticsUtilities {

    private static AnalyticsUtilities analyticsUtilities;

    public static AnalyticsUtilities getAnalyticsUtils(Context context) {
        if (analyticsUtilities == null) {
            analyticsUtilities = new AnalyticsUtilities();
        }
        return analyticsUtilities;
    }

    public void trackScreen(Class<?> screenClass, String screenName) {
        Log.d("AnalyticsUtilities", "screen " + screenName + " (" + screenClass.getSimpleName() + ")");
    }
}
