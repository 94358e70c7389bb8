/*
 * Persists arbitrary objects in the private "savedata" SharedPreferences file as Gson JSON
 * strings, one string per key. save serializes and commits, and the load overloads read the string
 * back and deserialize it. A process-wide instance is available through getInstance, but the
 * public constructor also allows separate instances over the same file.
 */
package com.aldevio.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class DataSaver {
    // Sharedpref file name
    private static final String PREFERENCES_NAME = "savedata";

    private static DataSaver instance = null;

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    /**
     * The context from the first call creates the instance; later calls return it unchanged
     * whatever context they pass.
     */
    public static DataSaver getInstance(Context context) {
        if (instance == null) {
            instance = new DataSaver(context);
        }

        return instance;
    }

    /**
     * One Editor is created here and reused by every save call for the life of this object.
     */
    public DataSaver(Context context) {
        prefs = context.getSharedPreferences(getPreferencesName(),
                Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void save(String key, Object data) {
        String jsonData = new Gson().toJson(data);
        editor.putString(key, jsonData);
        // commit writes synchronously on the calling thread, so the value is on disk when save
        // returns.
        editor.commit();
    }

    public Object load(String key) {
        // For a missing key the empty default makes Gson return null, so callers get null rather
        // than an exception.
        String jsonData = prefs.getString(key, "");
        return new Gson().fromJson(jsonData, Object.class);
    }

    /**
     * Pass a TypeToken type to get generic collections back; the untyped overload yields Gson's
     * default maps and lists.
     */
    public Object load(String key, Type type) {
        String jsonData = prefs.getString(key, "");
        return new Gson().fromJson(jsonData, type);
    }

    public String getPreferencesName() {
        return PREFERENCES_NAME;
    }

}
