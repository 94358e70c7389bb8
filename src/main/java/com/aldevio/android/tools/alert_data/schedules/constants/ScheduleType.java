/*
 * Three integer constants, 1 to 3, for the TOP, NORMAL and LEFT schedule types.
 */
package com.aldevio.android.tools.alert_data.schedules.constants;

public class ScheduleType
{
    public static final int TOP = 1;
    public static final int NORMAL = 2;
    public static final int LEFT = 3;
}
