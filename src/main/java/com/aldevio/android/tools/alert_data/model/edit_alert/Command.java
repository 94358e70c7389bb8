/*
 * Gson model of the command block of an alert being edited. Every field, including active,
 * timezone, index and frequency, is kept as a String exactly as parsed, so callers convert the
 * values themselves. There are no setters, and keys missing from the JSON read as null.
 */
package com.aldevio.android.tools.alert_data.model.edit_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Command {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("active")
    @Expose
    private String active;
    @SerializedName("timezone")
    @Expose
    private String timezone;
    @SerializedName("index")
    @Expose
    private String index;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("frequency")
    @Expose
    private String frequency;

    public String getType() {
        return type;
    }

    public String getActive() {
        return active;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getIndex() {
        return index;
    }

    public String getPhone() {
        return phone;
    }

    public String getData() {
        return data;
    }

    public String getFrequency() {
        return frequency;
    }
}
