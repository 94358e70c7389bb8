/*
 * Wraps one private SharedPreferences file and gives typed getters and setters for app settings
 * under fixed keys. Each setter opens its own editor and calls apply, so later reads see the
 * change at once while the disk write happens in the background. Getters return a default when
 * their key was never written.
 */
package com.aldevio.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferenceManager {
    private static final String PREF_NAME = "app_prefs";
    private static final String KEY_API_KEY = "api_key";
    private static final String KEY_SELECTED_DEVICE_ID = "selected_device_id";
    private static final String KEY_NOTIFICATIONS_COUNT = "notifications_count";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final String KEY_FCM_TOKEN_REFRESHED = "fcm_token_refreshed";
    private static final String KEY_UNIT_OF_SPEED = "unit_of_speed";
    private static final String KEY_UNIT_OF_ALTITUDE = "unit_of_altitude";

    private final SharedPreferences pref;

    public MyPreferenceManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getAPIKey() {
        // Returns null until setAPIKey has stored a value.
        return pref.getString(KEY_API_KEY, null);
    }

    public void setAPIKey(String apiKey) {
        pref.edit().putString(KEY_API_KEY, apiKey).apply();
    }

    public int getSelectedDeviceID() {
        // Returns -1 until setSelectedDeviceID has stored an id, so callers can tell that no
        // device was chosen.
        return pref.getInt(KEY_SELECTED_DEVICE_ID, -1);
    }

    public void setSelectedDeviceID(int id) {
        pref.edit().putInt(KEY_SELECTED_DEVICE_ID, id).apply();
    }

    public int getKeyNotificationsCount() {
        // Starts at 0 before any count is stored.
        return pref.getInt(KEY_NOTIFICATIONS_COUNT, 0);
    }

    public void setKeyNotificationsCount(int count) {
        pref.edit().putInt(KEY_NOTIFICATIONS_COUNT, count).apply();
    }

    public void setFCMToken(String token) {
        pref.edit().putString(KEY_FCM_TOKEN, token).apply();
    }

    public void setIsFCMTokenRefreshed(boolean refreshed) {
        pref.edit().putBoolean(KEY_FCM_TOKEN_REFRESHED, refreshed).apply();
    }

    public String getUnitOfSpeed() {
        // Returns "km/h" while no value is stored under this key; the altitude getter below
        // likewise falls back to "m".
        return pref.getString(KEY_UNIT_OF_SPEED, "km/h");
    }

    public String getUnitOfAltitude() {
        return pref.getString(KEY_UNIT_OF_ALTITUDE, "m");
    }
}
