/*
 * Checks the qibla screens: the bearing label for the default location and for a chosen one, the
 * compass layer turning on an orientation event, and menu navigation to the compass and sun
 * screens. An orientation sensor is added to the shadow sensor manager before the activity starts,
 * so the qibla fragment finds one when it opens. Bearings are also checked straight through
 * QiblaCalculator, within half a degree.
 */
package com.cytetra.jadwalsholat.view;

import static com.cytetra.jadwalsholat.view.FragmentHarianTest.layout;
import static com.cytetra.jadwalsholat.view.FragmentHarianTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.animation.RotateAnimation;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.library.QiblaCalculator;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.utility.LocationUtilities;
import com.cytetra.jadwalsholat.view.activity.FragmentKiblatKompas;
import com.cytetra.jadwalsholat.view.activity.FragmentKiblatMatahari;
import com.cytetra.jadwalsholat.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class FragmentKiblatTest {

    private static double angle(MainActivity activity) {
        // Expects "Arah Kiblat: ", then a number, then a degree sign.
        String label = text(activity.getWindow().getDecorView(), R.id.lblangle);
        assertTrue(label, label.startsWith("Arah Kiblat: ") && label.endsWith("°"));
        // substring(13) skips the 13-character prefix and drops the degree sign; the comma swap
        // accepts decimal commas, so "295,15°" gives 295.15.
        return Double.parseDouble(label.substring(13, label.length() - 1).replace(',', '.'));
    }

    @Test
    public void qiblaScreenShowsTheBearingAndTurnsWithTheHeading() {
        Context context = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);

        MainActivity activity = FragmentHarianTest.start();
        shadowOf(activity).clickMenuItem(R.id.menu_kiblat);
        layout(activity);
        assertEquals(295.15, angle(activity), 0.5);

        View compassLayer = activity.findViewById(R.id.rlqibla);
        // There is no rotation before the first sensor reading.
        assertNull(compassLayer.getAnimation());
        // For TYPE_ORIENTATION, values[0] is the azimuth; a reading of 90 must start a
        // RotateAnimation on the compass layer.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{90, 0, 0}).build());
        assertTrue(compassLayer.getAnimation() instanceof RotateAnimation);

        // another chosen location shows its own bearing
        LocationUtilities.getInstance(context).chooseLocation(new ModelLokasi(5L, "Kairo", "Mesir", 30.0444, 31.2357, 2, 23));
        // Reopening the screen from the menu builds a new fragment, which reads the location just
        // chosen.
        shadowOf(activity).clickMenuItem(R.id.menu_kiblat);
        layout(activity);
        assertEquals(136.14, angle(activity), 0.5);
    }

    @Test
    public void compassAndSunScreensOpenFromTheMenu() {
        MainActivity activity = FragmentHarianTest.start();
        shadowOf(activity).clickMenuItem(R.id.menu_kiblat_kompas);
        layout(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentKiblatKompas);
        shadowOf(activity).clickMenuItem(R.id.menu_kiblat_matahari);
        layout(activity);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FragmentKiblatMatahari);
    }

    @Test
    public void qiblaCalculatorGivesKnownBearings() {
        // QiblaCount takes longitude first, then latitude.
        assertEquals(295.15, QiblaCalculator.QiblaCount(106.8272, -6.1754), 0.5);
        assertEquals(136.14, QiblaCalculator.QiblaCount(31.2357, 30.0444), 0.5);
    }
}
