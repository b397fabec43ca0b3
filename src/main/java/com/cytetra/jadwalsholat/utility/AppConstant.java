package com.cytetra.jadwalsholat.utility;

import com.cytetra.jadwalsholat.model.ModelLokasi;

import java.util.Locale;

public class AppConstant {

    /**
     * Indonesian, so month and day names read "Januari", "Senin".
     */
    public static final Locale LOCALE = new Locale("in", "ID");

    /**
     * Minutes PrayTime adds to fajr, sunrise, dhuhr, asr, sunset, maghrib and isha. Dzuhur is set
     * two minutes after the sun's transit; PrayTimeCustom.getTransit takes them off again.
     */
    public static final int[] PRAYER_OFFSETS = {0, 0, 2, 0, 0, 0, 0};

    /**
     * The first saved location, used while none is chosen. It is never deleted.
     */
    public static final ModelLokasi LOCATION_DEFAULT = new ModelLokasi(0L, "Jakarta", "Indonesia", -6.1754, 106.8272, 7, 8);
}
