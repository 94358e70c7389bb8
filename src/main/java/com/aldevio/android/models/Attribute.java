/*
 * Gson model of one command attribute: its name, title, type, description, default value and
 * options. Only the default can be changed after reading.
 */
package com.aldevio.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Attribute
{
    private String name;
    private String title;
    private String type;
    private String description;
    /**
     * default is a Java keyword, so the JSON key is mapped onto defaultValue.
     */
    @SerializedName("default")
    private String defaultValue;
    private ArrayList<Option> options;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getDefault() {
        return defaultValue;
    }

    public void setDefault(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }
}
