/*
 * Pairs a title with a list of Device objects, and can build a copy of another instance.
 */
package com.aldevio.android.api.responses;

import com.aldevio.android.models.Device;

import java.util.ArrayList;

public class GetDevicesItem {
    public String title;
    public ArrayList<Device> items;

    /**
     * Both other and other.items must be non-null, or the loop throws NullPointerException. Each
     * Device goes through its copy constructor, so the two lists hold different Device objects.
     */
    public GetDevicesItem(GetDevicesItem other) {
        this.title = other.title;
        this.items = new ArrayList<Device>();
        for (Device device : other.items) {
            this.items.add(new Device(device));
        }
    }
}
