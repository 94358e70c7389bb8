/*
 * Sentinel values for fields that have no value yet.
 */
package com.aldevio.android.constants;

public class Default {

    /**
     * -1 marks an unset int or float.
     */
    public final static int UNSET_INT = -1;
    public final static float UNSET_FLOAT = -1;
    public static final String EMPTY_STRING = "";
    /**
     * A dash, distinct from EMPTY_STRING, for an unset string.
     */
    public final static String UNSET_STRING = "-";
}
