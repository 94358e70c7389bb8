package com.aldevio.android.constants;

public class CustomEmailEnd {

    /**
     * Inlined at compile time, as is EMAIL_END, which starts with '@'.
     */
    public final static boolean CUSTOM_EMAIL_END = false;

    public final static String EMAIL_END = "@fleetdemo.example";  //required email suffix when the check is enabled
}
