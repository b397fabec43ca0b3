package com.cytetra.jadwalsholat.library;

import net.iakovlev.timeshape.TimeZoneEngine;

import java.time.ZoneId;

/**
 * Finds the IANA zone id at a point, offline, through timeshape's map of zone borders. The engine
 * is loaded once, on first use, and kept.
 */
public class TimezoneMapper {

    private static TimeZoneEngine engine;

    private static synchronized TimeZoneEngine getEngine() {
        if (engine == null) {
            engine = TimeZoneEngine.initialize();
        }
        return engine;
    }

    /**
     * "Asia/Jakarta" for Jakarta; "GMT" where no zone covers the point.
     */
    public static String latLngToTimezoneString(double lat, double lng) {
        return getEngine().query(lat, lng).map(ZoneId::getId).orElse("GMT");
    }
}
