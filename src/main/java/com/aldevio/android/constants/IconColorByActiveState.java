/*
 * Colour name per activity state, with keys mirroring OnlineStatus.
 */
package com.aldevio.android.constants;

public class IconColorByActiveState {

    /**
     * Fields are not final, so a reassignment is seen by every reader.
     */
    public static String ACTIVE = "green";

    public static String OFFLINE = "red";

    /**
     * STOPPED and ENGINE share yellow.
     */
    public static String STOPPED = "yellow";

    public static String ENGINE = "yellow";
}
