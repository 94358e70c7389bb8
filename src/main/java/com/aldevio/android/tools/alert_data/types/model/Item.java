/*
 * Gson model with a numeric id and a display string from the keys id and value; a missing id
 * parses as 0.
 */
package com.aldevio.android.tools.alert_data.types.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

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
