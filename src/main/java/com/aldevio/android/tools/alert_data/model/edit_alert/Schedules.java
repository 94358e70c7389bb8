/*
 * Gson model of a weekly schedule with one list of Strings per weekday, read from the keys monday
 * to sunday. The entries stay as the raw strings from the JSON. A day missing from the JSON gives
 * null, not an empty list, so callers must check for null before iterating. There are no setters.
 */
package com.aldevio.android.tools.alert_data.model.edit_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Schedules {

    @SerializedName("monday")
    @Expose
    private List<String> monday;
    @SerializedName("tuesday")
    @Expose
    private List<String> tuesday;
    @SerializedName("wednesday")
    @Expose
    private List<String> wednesday;
    @SerializedName("thursday")
    @Expose
    private List<String> thursday;
    @SerializedName("friday")
    @Expose
    private List<String> friday;
    @SerializedName("saturday")
    @Expose
    private List<String> saturday;
    @SerializedName("sunday")
    @Expose
    private List<String> sunday;

    public List<String> getMonday() {
        return monday;
    }

    public List<String> getTuesday() {
        return tuesday;
    }

    public List<String> getWednesday() {
        return wednesday;
    }

    public List<String> getThursday() {
        return thursday;
    }

    public List<String> getFriday() {
        return friday;
    }

    public List<String> getSaturday() {
        return saturday;
    }

    public List<String> getSunday() {
        return sunday;
    }
}
