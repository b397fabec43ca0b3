package com.cytetra.jadwalsholat.utility;

import android.content.Context;

import com.cytetra.jadwalsholat.R;
import com.cytetra.jadwalsholat.model.ModelLokasi;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved locations and the chosen one, kept in the shared preferences as JSON. The first saved
 * location is AppConstant.LOCATION_DEFAULT and is never deleted.
 */
public class LocationUtilities {

    private static final String KEY_LOCATION_LIST = "keyLocationList";
    private static final String KEY_LOCATION_CHOICE = "keyLocationChoice";

    private final Gson gson = new Gson();
    private final SharedPref sharedPref;
    private final String keyManLocation;

    private LocationUtilities(Context context) {
        sharedPref = SharedPref.getPreferences(context);
        keyManLocation = context.getString(R.string.key_man_location);
    }

    public static LocationUtilities getInstance(Context context) {
        return new LocationUtilities(context);
    }

    /**
     * The chosen location, the same one that LocationTracker reads as the manual location.
     */
    public ModelLokasi getCurrentLocation() {
        return gson.fromJson(sharedPref.getStringData(keyManLocation, gson.toJson(AppConstant.LOCATION_DEFAULT)), ModelLokasi.class);
    }

    public List<ModelLokasi> getLocationList() {
        String json = sharedPref.getStringData(KEY_LOCATION_LIST, null);
        if (json == null) {
            List<ModelLokasi> list = new ArrayList<>();
            list.add(AppConstant.LOCATION_DEFAULT);
            return list;
        }
        return gson.fromJson(json, new TypeToken<List<ModelLokasi>>() {}.getType());
    }

    public void addLocation(ModelLokasi location) {
        List<ModelLokasi> list = getLocationList();
        list.add(location);
        sharedPref.setStringData(KEY_LOCATION_LIST, gson.toJson(list));
    }

    public void chooseLocation(ModelLokasi location) {
        sharedPref.setLongData(KEY_LOCATION_CHOICE, location.getId());
        sharedPref.setStringData(keyManLocation, gson.toJson(location));
    }

    /**
     * Removes the location with that id, except the first; deleting the chosen one chooses the
     * first.
     */
    public void deleteLocation(ModelLokasi location) {
        List<ModelLokasi> list = getLocationList();
        for (int i = 1; i < list.size(); i++) {
            if (list.get(i).getId() == location.getId()) {
                list.remove(i);
                break;
            }
        }
        sharedPref.setStringData(KEY_LOCATION_LIST, gson.toJson(list));
        if (getCurrentLocation().getId() == location.getId()) {
            chooseLocation(list.get(0));
        }
    }
}
