package com.aldevio.android.tools.alert_data.notifications.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Generic alert notification
 */
public class Notification {

    /**
     * Notification can be active or not
     */
    @Expose
    @SerializedName("active")
    boolean mActive;

    /**
     * Default constructor
     */
    public Notification() {
        // Gson calls this no-arg constructor, so a missing "active" key deserializes as inactive.
        mActive = false;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }
}
