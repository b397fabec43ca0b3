// Stand-in for the app's ad service, which is not rebuilt here: it shows no ad.
package com.cytetra.jadwalsholat.utility;

import android.app.Activity;
import android.content.Context;

public class AdsUtilities {

    private static AdsUtilities adsUtilities;

    public static AdsUtilities getInstance(Context context) {
        if (adsUtilities == null) {
            adsUtilities = new AdsUtilities();
        }
        return adsUtilities;
    }

    public void showInterstitialAd(Activity activity) {
    }
}
