/*
 * Returns the direction to face toward the Kaaba from a longitude and latitude given in degrees,
 * as a bearing clockwise from north. It applies the great-circle initial-bearing formula, then
 * shifts negative results into the 0 to 360 range.
 */
package com.cytetra.jadwalsholat.library;

public class QiblaCalculator {

    public static double QiblaCount(double longt, double lat) {

        // 39.826167 is the Kaaba's longitude, 0.37389315900848524 its latitude in radians
        double deltaLongitude = 39.826167;
        deltaLongitude = ((deltaLongitude - longt) * 2 * Math.PI) / 360;
        double qiblaDirection = Math.sin((lat * 2 * Math.PI) / 360) * Math.cos(deltaLongitude);
        qiblaDirection = Math.cos((lat * 2 * Math.PI) / 360) * Math.tan(0.37389315900848524) - qiblaDirection;
        qiblaDirection = Math.atan2(Math.sin(deltaLongitude), qiblaDirection);
        qiblaDirection = qiblaDirection * 180 / Math.PI;

        // atan2 yields -180 to 180 degrees, so -60 here becomes 300.
        if (qiblaDirection < 0) {
            qiblaDirection = qiblaDirection + 360;
        }

        return qiblaDirection;
    }
}
