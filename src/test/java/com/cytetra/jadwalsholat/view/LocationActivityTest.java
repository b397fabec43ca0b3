/*
 * Robolectric tests for the location list screen and for LocationTracker. One test goes from the
 * daily screen into the location list, adds the place the geocoder reports, selects it, then
 * deletes it, checking the stored choice and the prayer times shown. Another checks the permission
 * request and the alert when no provider is enabled. The third checks which source LocationTracker
 * reads under each settings value. Tests share the default time zone, which they change and
 * restore after each test, and the device position that deviceAt plants.
 */
package com.cytetra.jadwalsholat.view;

import static com.cytetra.jadwalsholat.view.FragmentHarianTest.layout;
import static com.cytetra.jadwalsholat.view.FragmentHarianTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.library.LocationTracker;
import com.cytetra.jadwalsholat.library.PrayTimeCustom;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.utility.LocationUtilities;
import com.cytetra.jadwalsholat.utility.PrayTimeUtilities;
import com.cytetra.jadwalsholat.utility.SharedPref;
import com.cytetra.jadwalsholat.view.activity.LocationActivity;
import com.cytetra.jadwalsholat.view.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Every geocoder lookup made in these tests goes through the shadow below, so an added place
 * always resolves to the same locality and country.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationActivityTest.DenpasarGeocoder.class)
public class LocationActivityTest {

    /** The host's geocoder, answering Denpasar for any point. */
    @Implements(Geocoder.class)
    public static class DenpasarGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setLocality("Denpasar");
            address.setCountryName("Indonesia");
            return Collections.singletonList(address);
        }
    }

    /**
     * JUnit builds a new instance for each test, so these fields are read again before every test
     * body runs.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(LocationManager.class);
    /**
     * This is captured before a test changes the default zone, which lets restoreZone put back the
     * real device zone.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // Without this, a later test would inherit the Makassar or UTC zone and compute different
        // offsets.
        TimeZone.setDefault(deviceZone);
    }

    /**
     * Grants both location permissions and enables only the named provider, disabling the other.
     * For example, NETWORK_PROVIDER leaves GPS off. It then plants the last known position for
     * that provider.
     */
    private void deviceAt(String provider, double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, provider.equals(LocationManager.GPS_PROVIDER));
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, provider.equals(LocationManager.NETWORK_PROVIDER));
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(locationManager).setLastKnownLocation(provider, location);
    }

    /**
     * Returns the drawable resource the radio background was inflated from. The view holder exists
     * only after a layout pass, so callers lay out first.
     */
    private static int checkedRadio(RecyclerView rows, int position) {
        return shadowOf(rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_check).getBackground()).getCreatedFromResId();
    }

    @Test
    public void addChooseAndDeleteTheDetectedPlace() {
        // Makassar is UTC+8, which is where the row's "Zone: 8.0" comes from.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Makassar"));
        deviceAt(LocationManager.NETWORK_PROVIDER, -8.65, 115.2167);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        layout(main.get());
        main.get().findViewById(R.id.tv_location).performClick();
        // Pausing now lets the later resume run main's resume callbacks again with the new choice.
        main.pause();
        // The list screen is built from the intent that main started when the location label was
        // clicked.
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.btn_add_location).performClick();
        layout(activity);
        RecyclerView rows = activity.findViewById(R.id.rv_location);
        // These are the entry the list starts with, later confirmed as Jakarta, plus the newly
        // detected place.
        assertEquals(2, rows.getChildCount());
        View row = rows.getChildAt(1);
        assertEquals("Denpasar", text(row, R.id.tv_address));
        assertEquals("Indonesia", text(row, R.id.tv_address_sub));
        // startsWith tolerates any extra digits the row's formatting may add.
        assertTrue(text(row, R.id.tv_lat).startsWith("Lat: -8.65"));
        assertTrue(text(row, R.id.tv_lon).startsWith("Lon: 115.2167"));
        assertEquals("Zone: 8.0", text(row, R.id.tv_zon));

        // Selecting the first row gives a known starting choice before switching.
        rows.getChildAt(0).findViewById(R.id.wrap_item).performClick();
        layout(activity);
        assertEquals(R.drawable.ic_radio_gray_checked, checkedRadio(rows, 0));
        // in edit mode the deletable row only offers deletion
        activity.findViewById(R.id.btn_edit_location).performClick();
        layout(activity);
        // Clicking the row and its radio in edit mode must leave the stored choice unchanged at 0.
        rows.getChildAt(1).findViewById(R.id.wrap_item).performClick();
        rows.getChildAt(1).findViewById(R.id.btn_check).performClick();
        assertEquals(0L, SharedPref.getPreferences(app).getLongData("keyLocationChoice", -1L));
        // Leaving edit mode makes a row click select the place again.
        activity.findViewById(R.id.btn_edit_location).performClick();
        layout(activity);
        rows.getChildAt(1).findViewById(R.id.wrap_item).performClick();
        layout(activity);
        assertEquals(R.drawable.ic_radio_gray_checked, checkedRadio(rows, 1));
        assertEquals(R.drawable.ic_radio_gray_unchecked, checkedRadio(rows, 0));

        // back on the daily screen: the chosen place and its own times
        main.resume();
        layout(main.get());
        assertEquals("Denpasar", text(main.get().getWindow().getDecorView(), R.id.tv_location));
        // Expected times are computed for the chosen location with a calendar fixed at GMT+8.
        PrayTimeUtilities denpasar = PrayTimeUtilities.getInstance(app, Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00")), LocationUtilities.getInstance(app).getCurrentLocation());
        // Index 1 is the Subuh entry. Its value comes from tomorrow's list whenever the next
        // prayer falls tomorrow.
        String subuh = (denpasar.isNextPrayTomorrow() ? denpasar.getPrayerListTomorrow() : denpasar.getPrayerList()).get(1).getPrayTime();
        String jakartaSubuh = new PrayTimeCustom(app, Calendar.getInstance(TimeZone.getTimeZone("GMT+07:00")), 106.8272, -6.1754, 7).getSubuh();
        // A different Jakarta Subuh shows the screen switched location instead of keeping the
        // first entry.
        assertNotEquals(jakartaSubuh, subuh);
        RecyclerView times = main.get().findViewById(R.id.rv_harian);
        assertEquals(subuh, text(times.getChildAt(1), R.id.tv_time));

        activity.findViewById(R.id.btn_edit_location).performClick();
        layout(activity);
        // The first entry offers no delete button, so it can't be removed.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.btn_delete).getVisibility());
        // Deleting the chosen place makes the current location and the stored choice fall back to
        // the first entry.
        rows.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        layout(activity);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Jakarta", LocationUtilities.getInstance(app).getCurrentLocation().getTitle());
        assertEquals(0L, SharedPref.getPreferences(app).getLongData("keyLocationChoice", -1L));
    }

    @Test
    public void addingAsksForPermissionThenAlertsWithoutAProvider() {
        // No permissions are granted yet, so adding a place has to request fine location.
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        activity.findViewById(R.id.btn_add_location).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        deviceAt(LocationManager.NETWORK_PROVIDER, -8.65, 115.2167);
        // deviceAt already turned GPS off, so turning network off leaves no enabled provider.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // The permission callback is invoked directly, as if the user had granted the request.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("GPS is not enabled. Do you want to go to settings menu?", shadowOf(alert).getMessage().toString());
        // The list still holds only its first entry, so nothing was added when no provider could
        // answer.
        assertEquals(1, LocationUtilities.getInstance(app).getLocationList().size());
    }

    @Test
    public void trackerTakesTheSettingsSource() {
        SharedPref pref = SharedPref.getPreferences(app);
        // This stored location supplies latitude 30.0444, longitude 31.2357 and a zone offset of
        // 2.
        ModelLokasi cairo = new ModelLokasi(5L, "Kairo", "Mesir", 30.0444, 31.2357, 2, 23);
        pref.setStringData(app.getString(R.string.key_man_location), new Gson().toJson(cairo));
        // A UTC device zone means an offset of 2 can only come from the stored location.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));

        // no permission: the stored location with its own zone
        LocationTracker tracker = new LocationTracker(app);
        assertFalse(tracker.canGetLocation());
        assertEquals(30.0444, tracker.getLatitude(), 1e-9);
        assertEquals(2, tracker.getTimeZoneOffsetHour(), 1e-9);

        // network: the provider's last position
        deviceAt(LocationManager.NETWORK_PROVIDER, -8.65, 115.2167);
        // A new tracker is needed because each one reads the permission and provider state when it
        // is built.
        tracker = new LocationTracker(app);
        assertTrue(tracker.canGetLocation());
        assertEquals(-8.65, tracker.getLatitude(), 1e-9);
        assertEquals(115.2167, tracker.getLongitude(), 1e-9);

        // GPS chosen in settings
        pref.setStringData(app.getString(R.string.key_location), app.getString(R.string.value_gps));
        // deviceAt turns network off here, so a latitude of 51.5074 can only have come from GPS.
        deviceAt(LocationManager.GPS_PROVIDER, 51.5074, -0.1278);
        assertEquals(51.5074, new LocationTracker(app).getLatitude(), 1e-9);

        // manual: the stored location even with a provider
        pref.setStringData(app.getString(R.string.key_location), app.getString(R.string.value_manual));
        // GPS is still enabled from the previous step, yet the manual setting must win.
        tracker = new LocationTracker(app);
        assertTrue(tracker.isLocationManual());
        assertEquals(31.2357, tracker.getLongitude(), 1e-9);
        assertEquals(2, tracker.getTimeZoneOffsetHour(), 1e-9);
    }
}
