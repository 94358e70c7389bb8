/*
 * Gson model of an existing alert as loaded for editing. It holds the name and type, the overspeed
 * and stop_duration values as Strings, lists of devices, geofences, drivers and custom events, the
 * weekly Schedules, the notification settings and a Command. The lists are declared as ArrayList,
 * so Gson fills them with that concrete type. There are no setters, and any key missing from the
 * JSON leaves its field null.
 */
package com.aldevio.android.tools.alert_data.model.edit_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Item {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Kept as text. A JSON number here is turned into its string form by Gson rather than
     * rejected.
     */
    @SerializedName("overspeed")
    @Expose
    private String overspeed;
    @SerializedName("stop_duration")
    @Expose
    private String stopDuration;
    @SerializedName("devices")
    @Expose
    private ArrayList<Device> devices;
    @SerializedName("geofences")
    @Expose
    private ArrayList<Geofence> geofences;
    @SerializedName("drivers")
    @Expose
    private ArrayList<Driver> drivers;
    @SerializedName("events_custom")
    @Expose
    private ArrayList<EventCustom> eventsCustom;
    @SerializedName("schedules")
    @Expose
    private Schedules schedules;
    @SerializedName("notifications")
    @Expose
    private EditNotifications notifications;
    @SerializedName("command")
    @Expose
    private Command command;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getOverspeed() {
        return overspeed;
    }

    public String getStopDuration() {
        return stopDuration;
    }

    public ArrayList<Device> getDevices() {
        return devices;
    }

    public ArrayList<Geofence> getGeofences() {
        return geofences;
    }

    public ArrayList<Driver> getDrivers() {
        return drivers;
    }

    public ArrayList<EventCustom> getEventsCustom() {
        return eventsCustom;
    }

    public Schedules getSchedules() {
        return schedules;
    }

    public EditNotifications getNotifications() {
        return notifications;
    }

    public Command getCommand() {
        return command;
    }
}
