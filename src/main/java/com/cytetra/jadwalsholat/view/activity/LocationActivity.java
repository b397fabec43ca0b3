/*
 * Shows the saved locations from LocationUtilities in a list and reloads the list from storage
 * after every change. A tap on a row either chooses or deletes that location, according to the
 * action code the adapter passes; the edit button toggles the adapter's edit mode. Adding first
 * asks for location permission, then reads the position through LocationTracker, saves it as a new
 * entry and makes it the chosen one.
 */
package com.cytetra.jadwalsholat.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.library.LocationTracker;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.cytetra.jadwalsholat.utility.LocationUtilities;
import com.cytetra.jadwalsholat.view.adapter.LocationAdapter;

/**
 * Lists the saved locations: a tap chooses one, edit mode deletes, and the place where the device
 * is can be added.
 */
public class LocationActivity extends AppCompatActivity implements LocationAdapter.OnItemClickListener {

    private static final int REQUEST_LOCATION = 1;

    @BindView(R.id.rv_location)
    RecyclerView rvLocation;
    @BindView(R.id.btn_add_location)
    Button btnAddLocation;
    @BindView(R.id.btn_edit_location)
    Button btnEditLocation;

    private LocationUtilities locationUtilities;
    private LocationAdapter locationAdapter;
    /**
     * Starts false; each press of the edit button inverts it and hands the new value to the
     * adapter.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);

        locationUtilities = LocationUtilities.getInstance(this);
        locationAdapter = new LocationAdapter(this, this);
        rvLocation.setLayoutManager(new LinearLayoutManager(this));
        rvLocation.setAdapter(locationAdapter);
        locationAdapter.updateData(locationUtilities.getLocationList());

        btnAddLocation.setOnClickListener(view -> addCurrentLocation());
        btnEditLocation.setOnClickListener(view -> {
            isEdit = !isEdit;
            locationAdapter.setupEdit(isEdit);
        });
    }

    private void addCurrentLocation() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Asks for both fine and coarse location, but the result handler checks only the first
            // entry, the fine one.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
            // Returns without adding anything; once access is granted, onRequestPermissionsResult
            // calls this method again, and a denial adds nothing.
            return;
        }
        LocationTracker tracker = new LocationTracker(this);
        // When the tracker reports neither a position nor manual mode, the settings prompt is
        // shown and nothing is saved.
        if (!tracker.canGetLocation() && !tracker.isLocationManual()) {
            tracker.showSettingsAlert();
        } else {
            // The current time in milliseconds serves as the id, so each addition gets a larger id
            // unless two fall in the same millisecond; deleteLocation and the chosen location
            // match on this id. Altitude is stored as 0.
            ModelLokasi location = new ModelLokasi(System.currentTimeMillis(), tracker.getLocality(this), tracker.getCountryName(this),
                    tracker.getLatitude(), tracker.getLongitude(), tracker.getTimeZoneOffsetHour(), 0);
            locationUtilities.addLocation(location);
            // Choosing right after adding makes the new place the one that getCurrentLocation
            // returns, which the notification scheduling reads.
            locationUtilities.chooseLocation(location);
            locationAdapter.updateData(locationUtilities.getLocationList());
        }
        // Runs on both branches, after the values needed above have been read.
        tracker.stopUsingGPS();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which matches the fine-location entry listed
        // first in the request.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addCurrentLocation();
        }
    }

    /**
     * 1 chooses the location, -1 deletes it.
     */
    @Override
    public void onItemClick(ModelLokasi item, int action) {
        // Any action other than -1 chooses the location, not only 1.
        if (action == -1) {
            locationUtilities.deleteLocation(item);
        } else {
            locationUtilities.chooseLocation(item);
        }
        // Reloads from storage, because deleteLocation may also switch the chosen location to the
        // first entry.
        locationAdapter.updateData(locationUtilities.getLocationList());
    }
}
