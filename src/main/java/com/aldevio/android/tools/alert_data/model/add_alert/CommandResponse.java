/*
 * Holds a command type and a map of string parameters that keeps insertion order. The getter and
 * setter pass the map reference through unchanged, so edits to a returned map change this object.
 */
package com.aldevio.android.tools.alert_data.model.add_alert;

import java.util.LinkedHashMap;

public class CommandResponse {

    private String type;
    private LinkedHashMap<String, String> stringParameters;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LinkedHashMap<String, String> getStringParameters() {
        return stringParameters;
    }

    public void setStringParameters(LinkedHashMap<String, String> stringParameters) {
        this.stringParameters = stringParameters;
    }
}
