/*
 * Gson model pairing a numeric id with a display string, read from the JSON keys id and value; an
 * absent id parses as 0.
 */
package com.aldevio.android.tools.alert_data.model.add_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Device {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("value")
    @Expose
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
