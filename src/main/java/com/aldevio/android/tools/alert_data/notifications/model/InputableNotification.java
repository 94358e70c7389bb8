package com.aldevio.android.tools.alert_data.notifications.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Alert notification which can be active and has input.
 */
public class InputableNotification extends Notification {
    /**
     * Serialized under "input"; stays null when the JSON has no such key or setInput was never
     * called.
     */
    @Expose
    @SerializedName("input")
    private String mInput;

    public String getInput() {
        return mInput;
    }

    public void setInput(String input) {
        mInput = input;
    }
}
