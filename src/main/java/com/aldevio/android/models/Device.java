/*
 * Holds one tracked device as read from the server, with position, speed, state strings and nested
 * driver, sensor and service data. It is parcelled by writing the whole object through Java
 * serialization, so the nested objects travel in the same stream.
 */
package com.aldevio.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class Device implements Parcelable, Serializable
{
    public int id;
    public String name;
    public String online;
    public String time;
    public String stop_duration;
    public String icon_color;
    public IconColors icon_colors;
    public double lat;
    public double lng;
    public int speed;
    public Driver driver_data;
    public DeviceData device_data;
    public ArrayList<Sensor> sensors;
    public ArrayList<Service> services;

    public static class DeviceData implements Serializable
    {
        public int id;
    }

    public Device() {}

    /**
     * This is a shallow copy: primitives are copied, but the copy shares icon_colors, driver_data,
     * device_data and the sensor and service lists with the source.
     */
    public Device(Device device)
    {
        id = device.id;
        name = device.name;
        online = device.online;
        time = device.time;
        stop_duration = device.stop_duration;
        icon_color = device.icon_color;
        icon_colors = device.icon_colors;
        lat = device.lat;
        lng = device.lng;
        speed = device.speed;
        driver_data = device.driver_data;
        device_data = device.device_data;
        sensors = device.sensors;
        services = device.services;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable and readSerializable pair up, so createFromParcel returns a new object
        // with the same state, not the sender's instance.
        dest.writeSerializable(this);
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return (Device) in.readSerializable();
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };
}
