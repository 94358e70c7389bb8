/*
 * Gson model of one notification entry: an active flag, a name, a title, an input string and a
 * description. Only active and input have setters, so after parsing just the on/off state and the
 * entered value can change. An absent active key reads as false, and absent strings read as null.
 */
package com.aldevio.android.tools.alert_data.model.add_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notification {

    @SerializedName("active")
    @Expose
    private boolean active;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("input")
    @Expose
    private String input;
    @SerializedName("description")
    @Expose
    private String description;

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getDescription() {
        return description;
    }
}
