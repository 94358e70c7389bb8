/*
 * String keys for the history screens. The first five name the Intent extras that carry the device
 * id and time range. GET_HISTORY_RESULT and HISTORY_ITEM key the fragment arguments that
 * DetailPresenter builds.
 */
package com.aldevio.android.history.Utilities;

public class Constants {

    public static final String DEVICE_ID = "DEVICE_ID";
    public static final String FROM_DATE = "FROM_DATE";
    public static final String FROM_TIME = "FROM_TIME";
    public static final String TO_DATE = "TO_DATE";
    public static final String TO_TIME = "TO_TIME";

    public static final String GET_HISTORY_RESULT = "get_history_result";
    public static final String HISTORY_ITEM = "0";
    public static final String HISTORY_ITEM_COORD = "data";
    public static final String DIALOG_FRAGMENT_ITEM = "item";

}
