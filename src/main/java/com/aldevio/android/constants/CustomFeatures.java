/*
 * Compile-time feature switches, all false here, plus the demo login and server address used with
 * the CUSTOM_DARRAK_GPS feature.
 */
package com.aldevio.android.constants;

public class CustomFeatures {

    public final static boolean CUSTOM_AUTOMONITORING_SK_FEATURE = false;
    public final static boolean CUSTOM_DARRAK_GPS = false;

    /**
     * Demo username, password and GPS server address read as one set.
     */
    public static final String DARAK_GPS_DEMO_USERNAME = "demo@tracker.example";
    public static final String DARAK_GPS_DEMO_PASSWORD = "<DEMO_PASSWORD>";
    public static final String DARAK_GPS_DEMO_GPS_SERVER = "203.0.113.10";

    /**
     * True would hide tasks.
     */
    public static final boolean HIDE_TASKS = false;
}
