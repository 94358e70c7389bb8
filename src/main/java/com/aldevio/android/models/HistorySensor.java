/*
 * Names a history sensor with its id and unit suffix; toString returns the name so list widgets
 * show it.
 */
package com.aldevio.android.models;

import java.io.Serializable;

public class HistorySensor implements Serializable {
    public String id;
    public String name;
    public String sufix;

    public HistorySensor(String id, String name, String sufix) {
        this.id = id;
        this.name = name;
        this.sufix = sufix;
    }

    @Override
    public String toString() {
        return name;
    }
}
