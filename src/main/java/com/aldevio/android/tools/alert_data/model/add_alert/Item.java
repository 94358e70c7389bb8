/*
 * Gson model with a string id, a title and an active flag. setActive is the only mutator, so the
 * flag can change after parsing while the id and title cannot.
 */
package com.aldevio.android.tools.alert_data.model.add_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("active")
    @Expose
    private boolean active;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
