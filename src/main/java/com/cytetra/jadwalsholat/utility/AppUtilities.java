/*
 * Static formatting helpers for two-digit numbers, countdown text and fixed-offset zones; each one
 * formats with Locale.US, so the digits stay ASCII whatever the device locale.
 */
package com.cytetra.jadwalsholat.utility;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class AppUtilities {

    /**
     * 5 gives "05", 12 gives "12".
     */
    public static String getStringTwoDigit(int number) {
        return String.format(Locale.US, "%02d", number);
    }

    /**
     * A countdown as hours:minutes:seconds; 3,725,000 ms gives "01:02:05".
     */
    public static String timeMillisToString(long millis) {
        // Hours are not taken modulo 24, so 90,000,000 ms gives "25:00:00".
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * An offset in hours as a fixed zone: 7 gives GMT+07:00, 5.5 gives GMT+05:30.
     */
    public static TimeZone getTimeZoneFromOffset(double offset) {
        // Rounding the absolute value to minutes keeps the sign apart: -3.5 gives 210 minutes and
        // "GMT-03:30".
        int minutes = (int) Math.round(Math.abs(offset) * 60);
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", minutes / 60, minutes % 60));
    }
}
