/*
 * String names of the three app flavours, kept in one place for comparison.
 */
package com.aldevio.android.constants;

public class AppFlavours {

    public final static String PUBLISHED_DEMO = "publishedDemo";
    public final static String BRANDED = "branded";
    public final static String INTERNAL_TESTING = "internalTesting";
}
