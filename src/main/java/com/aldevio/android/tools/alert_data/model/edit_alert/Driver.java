/*
 * Gson model holding only an id, read as a String from the key id.
 */
package com.aldevio.android.tools.alert_data.model.edit_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Driver {

    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
