/*
 * Gson model of one alert type with a type key, a title and its list of Attributes. There is no
 * title getter, and toString returns the title, so a widget that labels entries through toString,
 * such as an ArrayAdapter, lists types by title.
 */
package com.aldevio.android.tools.alert_data.model.add_alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Type {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("attributes")
    @Expose
    private List<Attribute> attributes;

    public String getType() {
        return type;
    }

    public List<Attribute> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return title;
    }
}
