/*
 * Works out the device position from one of three sources and keeps it in plain fields for the
 * prayer-time code: a saved manual location stored as JSON, the network provider's last known fix,
 * or the GPS provider's last known fix. The constructor reads the saved location and time zone,
 * then calls setupLocation, so the getters are meaningful as soon as the object exists. The string
 * preference under key_location picks the source, and isLocationManual reads that same preference.
 * Geocoder lookups use the stored latitude and longitude and run only once a Location object has
 * been set.
 */
package com.cytetra.jadwalsholat.library;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.utility.AppConstant;
import com.cytetra.jadwalsholat.utility.SharedPref;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Extends Service but is built directly with a Context; every system call goes through mContext,
 * not through the service's own context.
 */
public class LocationTracker extends Service implements LocationListener {
    private static final String TAG = "LocationTracker";
    private final Context mContext;
    //lokasi manual
    private ModelLokasi lokasi;
    private Gson gson;
    private SharedPref sharedPref;
    /**
     * geocoderMaxResults is set to 1, so each geocoder lookup asks for at most one address, and
     * callers read index 0.
     */
    int altitude,geocoderMaxResults;
    String cityName;
    /**
     * canGetLocation turns true as soon as either provider is enabled, even if no fix is found
     * afterwards.
     */
    boolean isGPSEnabled = false,isNetworkEnabled = false,canGetLocation = false;
    Location location;
    double longitude,latitude,timeZone;
    Calendar cal;
    protected LocationManager locationManager;

    /**
     * Passed to requestLocationUpdates: 10 metres minimum distance and 60,000 ms (one minute)
     * minimum time between updates.
     */
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10;
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1;

    public LocationTracker(Context context) {
        geocoderMaxResults = 1;
        gson = new Gson();
        mContext = context;
        sharedPref = SharedPref.getPreferences(context);
        String locDef = gson.toJson(AppConstant.LOCATION_DEFAULT);
        // If nothing is saved under key_man_location, the default is AppConstant.LOCATION_DEFAULT
        // round-tripped through Gson, so lokasi is always a parsed ModelLokasi.
        lokasi = gson.fromJson(sharedPref.getStringData(context.getResources().getString(R.string.key_man_location), locDef), ModelLokasi.class);
        cal = Calendar.getInstance();
        // Uses the raw offset, which ignores daylight saving; for example +7h is 25,200,000 ms and
        // gives 7, while +5:30 is 19,800,000 ms and gives 5.
        timeZone = (int) TimeUnit.HOURS.convert(cal.getTimeZone().getRawOffset(), TimeUnit.MILLISECONDS);
        // Runs during construction, so the fields are filled before any getter is called.
        setupLocation();
    }

    /**
     * Picks one branch: the manual preference, then granted fine-location permission, then the
     * saved location as a fallback. Only the two saved-location branches overwrite timeZone and
     * altitude.
     */
    public void setupLocation() {
        // Manual mode and the no-permission branch below take time zone and altitude from the
        // saved location.
        if (isLocationManual()){
            //deteksi lokasi secara manual
            location = new Location("");
            location.setLongitude(lokasi.getLongitude());
            location.setLatitude(lokasi.getLatitude());
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            timeZone = lokasi.getTimeZone();
            altitude = lokasi.getAltitude();
        }else if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                locationManager = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
                isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // With neither provider enabled, location stays null and latitude and longitude
                // keep their default 0.0.
                if (isGPSEnabled || isNetworkEnabled){
                    //siap mendapatkan lokasi
                    this.canGetLocation = true;
                    // The default here is value_internet, so an unset preference still matches and
                    // the network path runs.
                    if (isNetworkEnabled && sharedPref.getStringData(mContext.getResources().getString(R.string.key_location),mContext.getResources().getString(R.string.value_internet)).equals(mContext.getResources().getString(R.string.value_internet))) {
                        // Registers this object for updates, but onLocationChanged is empty, so
                        // only getLastKnownLocation below fills the fields.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d(TAG, "Network");
                        if (locationManager != null) {
                            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }

                    if (isGPSEnabled && sharedPref.getStringData(mContext.getResources().getString(R.string.key_location),mContext.getResources().getString(R.string.value_gps)).equals(mContext.getResources().getString(R.string.value_gps))) {
                        // GPS is consulted only when the network step left location null; with an
                        // unset preference, its value_gps default also matches, so both paths can
                        // run in turn.
                        if (location == null) {
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                            Log.d(TAG, "GPS Enabled");
                            if (locationManager != null) {
                                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                                if (location != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, such as a SecurityException, is only printed; fields set before
                // it, like canGetLocation, keep their values.
                e.printStackTrace();
            }
        }else {
            //deteksi lokasi secara manual
            location = new Location("");
            location.setLongitude(lokasi.getLongitude());
            location.setLatitude(lokasi.getLatitude());
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            timeZone = lokasi.getTimeZone();
            altitude = lokasi.getAltitude();
        }
    }

    /**
     * Removes the listener registered in setupLocation; this does nothing when locationManager was
     * never set, as in manual mode.
     */
    public void stopUsingGPS(){
        if(locationManager != null){
            locationManager.removeUpdates(LocationTracker.this);
        }
    }

    /**
     * Prefers the current Location object; without one, it returns the stored field, which is 0.0
     * if nothing ever set it.
     */
    public double getLatitude(){
        if(location != null){
            this.latitude = location.getLatitude();
        }
        return latitude;
    }

    public double getLongitude(){
        if(location != null){
            this.longitude = location.getLongitude();
        }
        return longitude;
    }

    public boolean canGetLocation() {
        return this.canGetLocation;
    }

    /**
     * mContext must be able to host a dialog and start an activity, since the dialog is shown on
     * it and the location settings screen is launched from it.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setTitle("GPS is settings");
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Whole hours only, except in manual mode and the no-permission branch, where the saved
     * location's value is used.
     */
    public double getTimeZoneOffsetHour() {
        return this.timeZone;
    }

    /**
     * The four listener callbacks are no-ops; incoming fixes never change location, latitude or
     * longitude.
     */
    @Override
    public void onLocationChanged(Location location) {}

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    /**
     * Returning null means clients cannot bind to this as a service.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Mendapatkan geo lokasi
     * @param context
     * @return negara
     */
    public String getCountryName(Context context){
        // Returns null when the geocoder gives no address or fails.
        List<Address> addressList = getGeocoderAddress(context);
        if (addressList != null && addressList.size() > 0) {
            Address address = addressList.get(0);
            return address.getCountryName();
        }
        return null;
    }

    /**
     * Mendapatkan geo lokasi
     * @param context
     * @return lokalitas lokasi
     */
    public String getLocality(Context context){
        List<Address> addressList = getGeocoderAddress(context);
        if (addressList != null && addressList.size() > 0) {
            Address address = addressList.get(0);
            String locality = address.getLocality();
            // The saved manual title is returned only when the geocoder has returned at least one
            // address; otherwise the fixed fallback text below is used.
            return isLocationManual() ? lokasi.getTitle() : locality;
        }
        return "Tidak mendapatkan lokasi";
    }

    /**
     * Mendapatkan alamat
     * @param context
     * @return alamat
     */
    public List<Address> getGeocoderAddress(Context context) {
        // Location acts only as a guard; the query uses the latitude and longitude fields.
        if (location != null) {
            Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);
            try {
                return geocoder.getFromLocation(this.latitude, this.longitude, this.geocoderMaxResults);
            } catch (IOException ioException) {
                // A geocoder I/O failure is logged and falls through to return null.
                Log.e("TAG", "Impossible to connect to Geocoder", ioException);
            }
        }
        return null;
    }

    public boolean isLocationManual() {
        // The default is value_internet, so with no saved preference this returns false.
        return (sharedPref.getStringData(mContext.getResources().getString(R.string.key_location),mContext.getResources().getString(R.string.value_internet)).equals(mContext.getResources().getString(R.string.value_manual)));
    }
}
