package com.cytetra.jadwalsholat.library;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Astronomical prayer time calculation for one date and place.
 * Results are fajr, sunrise, dhuhr, asr, sunset, maghrib and isha as "HH:mm", or "-----" for a
 * time that does not exist on that day.
 */
public class PrayTime {

    private static final String INVALID_TIME = "-----";
    // Sun altitude (degrees below the horizon) at sunrise and sunset, refraction and disc included.
    private static final double SUNRISE_ANGLE = 0.833;
    // Per method: fajr angle, maghrib angle (0 = sunset), isha angle, isha minutes after maghrib
    // (used instead of the angle when above 0).
    private static final double[][] METHODS = {
            {16, 4, 14, 0},     // 0 Jafari
            {18, 0, 18, 0},     // 1 Karachi
            {15, 0, 15, 0},     // 2 ISNA
            {18, 0, 17, 0},     // 3 MWL
            {18.5, 0, 0, 90},   // 4 Makkah (Umm al-Qura)
            {19.5, 0, 17.5, 0}, // 5 Egypt
            {20, 0, 18, 0},     // 6 Indonesian standard (Kemenag)
            {17.7, 4.5, 14, 0}  // 7 Tehran
    };
    private static final int FAJR = 0, SUNRISE = 1, DHUHR = 2, ASR = 3, SUNSET = 4, MAGHRIB = 5, ISHA = 6;

    private int calcMethod = 6;
    private int asrJuristic = 0;
    private int adjustHighLats = 0;
    private int[] offsets = new int[7];
    // Place and date of the last getPrayerTimes call
    private double latitude, longitude, timezone, julianDate;

    public PrayTime() {
    }

    /**
     * Only the 24-hour format (0) is supported; the value is accepted and ignored.
     */
    public void setTimeFormat(int timeFormat) {
    }

    /**
     * Sets the calculation method (0..7), unknown ids are ignored.
     */
    public void setCalcMethod(int calcMethod) {
        if (calcMethod >= 0 && calcMethod < METHODS.length) {
            this.calcMethod = calcMethod;
        }
    }

    /**
     * 0 = Syafi'i (shadow factor 1), 1 = Hanafi (shadow factor 2).
     */
    public void setAsrJuristic(int asrJuristic) {
        this.asrJuristic = asrJuristic;
    }

    /**
     * 0 none, 1 middle of the night, 2 one-seventh of the night, 3 angle-based.
     */
    public void setAdjustHighLats(int adjustHighLats) {
        this.adjustHighLats = adjustHighLats;
    }

    /**
     * Minute offsets added to the seven results, in result order.
     */
    public void tune(int[] offsets) {
        this.offsets = offsets.clone();
    }

    public ArrayList<String> getPrayerTimes(Calendar date, double latitude, double longitude, double timezone) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timezone = timezone;
        // Julian date at local midnight of the given longitude
        julianDate = julianDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1,
                date.get(Calendar.DAY_OF_MONTH)) - longitude / (15 * 24);

        double[] method = METHODS[calcMethod];
        double[] times = {5, 6, 12, 13, 18, 18, 18};
        for (int i = 0; i < 2; i++) {
            times = computeTimes(times, method);
        }
        for (int i = 0; i < times.length; i++) {
            times[i] += timezone - longitude / 15;
        }
        if (method[3] > 0) {
            times[ISHA] = times[MAGHRIB] + method[3] / 60;
        }
        if (adjustHighLats != 0) {
            adjustHighLatTimes(times, method);
        }

        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            result.add(formatTime(times[i] + offsets[i] / 60.0));
        }
        return result;
    }

    /**
     * Time after sunrise when the sun is {@code elevation} degrees above the horizon, for the
     * date and place of the last getPrayerTimes call.
     */
    public String getDhuha(double elevation) {
        double time = 7;
        for (int i = 0; i < 2; i++) {
            time = sunAltitudeTime(elevation, time, true);
        }
        return formatTime(time + timezone - longitude / 15);
    }

    /**
     * One iteration over all times, in local solar hours, using {@code guess} as day fractions.
     */
    private double[] computeTimes(double[] guess, double[] method) {
        double factor = asrJuristic == 1 ? 2 : 1;
        double[] times = new double[7];
        times[FAJR] = sunAltitudeTime(-method[0], guess[FAJR], true);
        times[SUNRISE] = sunAltitudeTime(-SUNRISE_ANGLE, guess[SUNRISE], true);
        times[DHUHR] = midDay(guess[DHUHR]);
        times[ASR] = asrTime(factor, guess[ASR]);
        times[SUNSET] = sunAltitudeTime(-SUNRISE_ANGLE, guess[SUNSET], false);
        times[MAGHRIB] = method[1] > 0 ? sunAltitudeTime(-method[1], guess[MAGHRIB], false) : times[SUNSET];
        times[ISHA] = sunAltitudeTime(-method[2], guess[ISHA], false);
        return times;
    }

    /**
     * Moves fajr, maghrib and isha closer to sunrise/sunset when they do not exist or fall
     * further than the allowed portion of the night.
     */
    private void adjustHighLatTimes(double[] times, double[] method) {
        double night = fixHour(times[SUNRISE] - times[SUNSET]);
        double fajrPortion = nightPortion(method[0]) * night;
        if (Double.isNaN(times[FAJR]) || fixHour(times[SUNRISE] - times[FAJR]) > fajrPortion) {
            times[FAJR] = times[SUNRISE] - fajrPortion;
        }
        if (method[1] > 0) {
            double maghribPortion = nightPortion(method[1]) * night;
            if (Double.isNaN(times[MAGHRIB]) || fixHour(times[MAGHRIB] - times[SUNSET]) > maghribPortion) {
                times[MAGHRIB] = times[SUNSET] + maghribPortion;
            }
        }
        if (method[3] == 0) {
            double ishaPortion = nightPortion(method[2]) * night;
            if (Double.isNaN(times[ISHA]) || fixHour(times[ISHA] - times[SUNSET]) > ishaPortion) {
                times[ISHA] = times[SUNSET] + ishaPortion;
            }
        }
    }

    private double nightPortion(double angle) {
        if (adjustHighLats == 1) {
            return 1.0 / 2;
        }
        return adjustHighLats == 2 ? 1.0 / 7 : angle / 60;
    }

    /**
     * Solar noon in local solar hours.
     */
    private double midDay(double time) {
        return fixHour(12 - sunPosition(julianDate + time / 24)[1]);
    }

    /**
     * Local solar time when the sun stands at {@code altitude} degrees, before noon when
     * {@code morning}, otherwise after. NaN when the sun never reaches that altitude.
     */
    private double sunAltitudeTime(double altitude, double time, boolean morning) {
        double decl = sunPosition(julianDate + time / 24)[0];
        double cosH = (sin(altitude) - sin(decl) * sin(latitude)) / (cos(decl) * cos(latitude));
        if (Math.abs(cosH) > 1) {
            return Double.NaN;
        }
        double hours = Math.toDegrees(Math.acos(cosH)) / 15;
        double noon = midDay(time);
        return morning ? noon - hours : noon + hours;
    }

    /**
     * Asr: the shadow of an object is {@code factor} times its length plus its noon shadow.
     */
    private double asrTime(double factor, double time) {
        double decl = sunPosition(julianDate + time / 24)[0];
        double altitude = Math.toDegrees(Math.atan(1 / (factor + Math.tan(Math.toRadians(Math.abs(latitude - decl))))));
        return sunAltitudeTime(altitude, time, false);
    }

    /**
     * Sun declination (degrees) and equation of time (hours) at a julian date.
     */
    private static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = fixAngle(357.529 + 0.98560028 * d);
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = fixAngle(q + 1.915 * sin(g) + 0.020 * sin(2 * g));
        double e = 23.439 - 0.00000036 * d;
        double ra = Math.toDegrees(Math.atan2(cos(e) * sin(l), cos(l))) / 15;
        double eqt = q / 15 - fixHour(ra);
        double decl = Math.toDegrees(Math.asin(sin(e) * sin(l)));
        return new double[]{decl, eqt};
    }

    /**
     * Julian date at 0h UT of a Gregorian calendar date (month 1..12).
     */
    private static double julianDate(int year, int month, int day) {
        if (month <= 2) {
            year -= 1;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * "HH:mm" rounded to the nearest minute, "-----" for NaN.
     */
    private static String formatTime(double time) {
        if (Double.isNaN(time)) {
            return INVALID_TIME;
        }
        int minutes = (int) Math.round(fixHour(time) * 60) % (24 * 60);
        int hour = minutes / 60, minute = minutes % 60;
        return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double cos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }

    private static double fixAngle(double angle) {
        return angle - 360 * Math.floor(angle / 360);
    }

    private static double fixHour(double hour) {
        return hour - 24 * Math.floor(hour / 24);
    }
}
