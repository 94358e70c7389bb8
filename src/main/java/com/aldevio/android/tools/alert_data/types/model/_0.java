/*
 * Gson model with a name and a list of this package's Items, read from the keys name and items;
 * both are null when absent.
 */
package com.aldevio.android.tools.alert_data.types.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class _0 {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("items")
    @Expose
    private List<Item> items;

    public String getName() {
        return name;
    }

    public List<Item> getItems() {
        return items;
    }
}
