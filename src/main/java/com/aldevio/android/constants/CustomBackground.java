/*
 * Compile-time switch for a custom background; it is false here.
 */
package com.aldevio.android.constants;

public class CustomBackground {

    public final static boolean CUSTOM_BACKGROUND = false;
}
