/*
 * Application class that records itself in a static field and hands out one lazily created
 * preference manager to components such as the Firebase services. It also holds process-wide
 * static flags for API key regeneration, device refresh and map screen visibility, plus a helper
 * that saves language changes through LanguageHelper. The static flags live only in memory and
 * reset when the process dies.
 */
package com.aldevio.android.utils;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class MainApplication extends MultiDexApplication {
    private static final String TAG = MainApplication.class.getSimpleName();
    static public boolean sApiRegenerationNeeded = false;
    static public boolean sDevicesRefreshNeeded = false;

    private MyPreferenceManager pref;

    private static MainApplication mInstance;
    private static boolean sMapActivityVisible;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, get() returns null, so static callers need the application to be
        // created first.
        mInstance = this;

        MultiDex.install(this);
    }

    /**
     * Lazy and unsynchronized; all callers share the same instance after the first call.
     */
    public MyPreferenceManager getPrefManager() {
        if (pref == null) {
            pref = new MyPreferenceManager(this);
        }

        return pref;
    }

    public static synchronized MainApplication get() {
        return mInstance;
    }

    public static boolean isApiRegenerationNeeded() {
        return sApiRegenerationNeeded;
    }

    public static void setApiRegenerationNeeded(boolean sApiRegenerationNeeded) {
        MainApplication.sApiRegenerationNeeded = sApiRegenerationNeeded;
    }

    public static boolean isMapActivityVisible() {
        return sMapActivityVisible;
    }

    /**
     * Must be paired with MapActivityPaused so that isMapActivityVisible tracks the map screen's
     * lifecycle.
     */
    public static void MapActivityResumed() {
        sMapActivityVisible = true;
    }

    public static void MapActivityPaused() {
        sMapActivityVisible = false;
    }

    /**
     * Writes only values that differ from those stored. A "-" language is ignored, but the country
     * is always written when it differs, including "-" or empty, which makes LanguageHelper treat
     * it as no country. The context parameter is not used, and storage goes through this
     * Application.
     */
    public void onLanguageChanged(Context context, String newLanguage, String newCountry) {
        if (!newLanguage.equals("-") && !newLanguage.equals(LanguageHelper.getUserLanguage(this)))
            LanguageHelper.storeUserLanguage(this, newLanguage);
        if (!newCountry.equals(LanguageHelper.getUserCountry(this)))
            LanguageHelper.storeUserCountry(this, newCountry);
    }

    public static boolean isDevicesRefreshNeeded() {
        return sDevicesRefreshNeeded;
    }

    public static void setDevicesRefreshNeeded(boolean sDevicesRefreshNeeded) {
        MainApplication.sDevicesRefreshNeeded = sDevicesRefreshNeeded;
    }
}
