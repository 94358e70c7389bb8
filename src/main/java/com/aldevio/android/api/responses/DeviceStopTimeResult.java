/*
 * Carries one stop time as text, kept as an unparsed String.
 */
package com.aldevio.android.api.responses;

public class DeviceStopTimeResult {
    public String time;
}
