/*
 * Holds seven lists of strings, one per weekday, that Gson reads from and writes to JSON under
 * lowercase day-name keys. The getters and setters hand the list references straight in and out.
 * Any day whose key is absent from the parsed JSON keeps a null list.
 */
package com.aldevio.android.tools.alert_data.schedules.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SelectedSchedules {

    /**
     * The annotation string, not the Java field name, is the JSON key, so renaming a field keeps
     * the wire format and changing an annotation breaks it.
     */
    @SerializedName("monday")
    private ArrayList<String> mMonday;

    @SerializedName("tuesday")
    private ArrayList<String> mTuesday;

    @SerializedName("wednesday")
    private ArrayList<String> mWednesday;

    @SerializedName("thursday")
    private ArrayList<String> mThursday;

    @SerializedName("friday")
    private ArrayList<String> mFriday;

    @SerializedName("saturday")
    private ArrayList<String> mSaturday;

    @SerializedName("sunday")
    private ArrayList<String> mSunday;

    /**
     * Gson can build the object through this no-arg constructor; every day list starts null.
     */
    public SelectedSchedules() {
    }

    /**
     * The stored list itself is returned, so a caller that edits it edits this object.
     */
    public ArrayList<String> getMonday() {
        return mMonday;
    }

    public void setMonday(ArrayList<String> monday) {
        mMonday = monday;
    }

    public ArrayList<String> getTuesday() {
        return mTuesday;
    }

    public void setTuesday(ArrayList<String> tuesday) {
        mTuesday = tuesday;
    }

    public ArrayList<String> getWednesday() {
        return mWednesday;
    }

    public void setWednesday(ArrayList<String> wednesday) {
        mWednesday = wednesday;
    }

    public ArrayList<String> getThursday() {
        return mThursday;
    }

    public void setThursday(ArrayList<String> thursday) {
        mThursday = thursday;
    }

    public ArrayList<String> getFriday() {
        return mFriday;
    }

    public void setFriday(ArrayList<String> friday) {
        mFriday = friday;
    }

    public ArrayList<String> getSaturday() {
        return mSaturday;
    }

    public void setSaturday(ArrayList<String> saturday) {
        mSaturday = saturday;
    }

    public ArrayList<String> getSunday() {
        return mSunday;
    }

    public void setSunday(ArrayList<String> sunday) {
        mSunday = sunday;
    }
}
