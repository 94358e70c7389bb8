/*
 * Public data holder: a sensor id, float values, long timestamps, string labels and charting Entry
 * points, with no logic.
 */
package com.aldevio.android.models;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class PrecalculatedGraphData {
    public String sensor_id;
    public ArrayList<Float> sensorDataValues;
    public ArrayList<Long> sensorDataTimestamps;
    public ArrayList<String> xVals;
    public ArrayList<Entry> yVals;
}
