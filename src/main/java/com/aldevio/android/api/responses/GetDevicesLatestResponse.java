/*
 * Holds a version string, a long time value and a list of Device objects.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.Device;

import java.util.ArrayList;

public class GetDevicesLatestResponse {
    public String version;
    public long time;
    public ArrayList<Device> items;
}
