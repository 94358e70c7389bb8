/*
 * Gson model of the JSON object that lists the choices for a new alert: devices, alert types,
 * geofences, notifications and schedules, each as a list under the key named in its annotation.
 * There are only getters, so values come from deserialization alone, and a key missing from the
 * JSON leaves its list null.
 */
package com.aldevio.android.tools.alert_data.model.add_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlertsDataItem {

    @SerializedName("devices")
    @Expose
    private List<Device> devices;
    @SerializedName("types")
    @Expose
    private List<Type> types;
    @SerializedName("geofences")
    @Expose
    private List<Geofence> geofences;
    @SerializedName("notifications")
    @Expose
    private List<Notification> notifications;
    @SerializedName("schedules")
    @Expose
    private List<Schedule> schedules;

    public List<Device> getDevices() {
        return devices;
    }

    public List<Type> getTypes() {
        return types;
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }
}
