/*
 * Base edit notification model that keeps the JSON "active" flag as a raw string, so isActive
 * returns that string and not a boolean.
 */
package com.aldevio.android.tools.alert_data.model.edit_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EditNotification {
    @SerializedName("active")
    @Expose
     String mActive;

    public String isActive() {
        return mActive;
    }

    public void setActive(String active) {
        this.mActive = active;
    }

}
