/*
 * Integer positions of the alert form's six tabs, from devices at 0 to command at 5.
 */
package com.aldevio.android.tools.alert_data;

public class NavigationTabs {
    public static final int TAB_DEVICES = 0;
    public static final int TAB_TYPE = 1;
    public static final int TAB_GEOFENCING = 2;
    public static final int TAB_SCHEDULE = 3;
    public static final int TAB_NOTIFICATIONS = 4;
    public static final int TAB_COMMAND = 5;
}
