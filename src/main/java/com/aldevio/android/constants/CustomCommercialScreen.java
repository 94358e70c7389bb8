/*
 * Compile-time switch for a custom commercial screen, currently false.
 */
package com.aldevio.android.constants;

public class CustomCommercialScreen {

    public final static boolean CUSTOM_COMMERCIAL_SCREEN = false;
}
