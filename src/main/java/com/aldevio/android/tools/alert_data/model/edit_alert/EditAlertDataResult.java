/*
 * Gson model of the top-level object loaded when editing an alert: the alert Item plus a commands
 * list typed as Object. Because of that type, Gson fills the list with generic maps, lists,
 * strings, numbers or booleans rather than a model class.
 */
package com.aldevio.android.tools.alert_data.model.edit_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditAlertDataResult {

    @SerializedName("item")
    @Expose
    private Item item;
    @SerializedName("commands")
    @Expose
    private List<Object> commands;

    public Item getItem() {
        return item;
    }

    public List<Object> getCommands() {
        return commands;
    }
}
