/*
 * Data holder for an alert: its user and contact fields, lists of linked device and driver ids,
 * geofence strings, and speed and distance thresholds.
 */
package com.aldevio.android.models;

import java.util.ArrayList;

public class Alert
{
    public int id;
    public int active;
    public int user_id;
    /**
     * Strings start empty and the lists start as new empty lists, so a fresh Alert has no nulls in
     * them until someone reassigns these public fields.
     */
    public String name = "";
    public String email = "";
    public String mobile_phone = "";

    //Lists
    public ArrayList<Integer> devices = new ArrayList<>();
    public ArrayList<Integer> drivers = new ArrayList<>();
    public ArrayList<String> geofences = new ArrayList<>();

    public int overspeed_speed;   //Overspeed speed - number
    public int overspeed_distance;    //Overspeed distance  - number
    public int ac_alarm;
}
