/*
 * Thin wrapper that reads and writes typed values in the default shared preferences. Each
 * getPreferences call builds a new wrapper over the same store, so values written through one are
 * seen through any other.
 */
package com.cytetra.jadwalsholat.utility;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The app's default shared preferences, the same store that the settings screen writes.
 */
public class SharedPref {

    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPref getPreferences(Context context) {
        return new SharedPref(context);
    }

    public String getStringData(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void setStringData(String key, String value) {
        // apply() updates the in-memory store at once and writes to disk in the background, so a
        // get that follows sees the new value without waiting for the write.
        preferences.edit().putString(key, value).apply();
    }

    public int getIntData(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void setIntData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLongData(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void setLongData(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
