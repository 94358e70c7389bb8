/*
 * Serializable pair of public string id and value fields, with no logic.
 */
package com.aldevio.android.models;

import java.io.Serializable;

public class HistorySensorData implements Serializable {
    public String id;
    public String value;
}
