/*
 * Holds one recorded point as server strings and converts its raw time to epoch milliseconds.
 */
package com.aldevio.android.models;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class HistoryItemCoord implements Serializable {
    public String lat;
    public String lng;
    public String raw_time;
    public String altitude;
    public String speed;
    public ArrayList<HistorySensorData> sensors_data;

    public long getTimestamp() {
        try {
            // raw_time is parsed as yyyy-MM-dd HH:mm:ss in the device's default time zone; text
            // that does not parse yields 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(raw_time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
