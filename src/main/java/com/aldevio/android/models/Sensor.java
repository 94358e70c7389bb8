package com.aldevio.android.models;

public class Sensor implements java.io.Serializable
{
    public int id;
    public String type;
    public String name;
    public String value;
    /**
     * Integer, so it may be null; unboxing a null throws NullPointerException.
     */
    public Integer scale_value;
    /**
     * Neither constructor sets this, so it is 0 unless assigned afterwards.
     */
    public int show_in_popup;

    public Sensor(int id, String type, String name, String value, Integer scale_value)
    {
        this.id = id;
        this.type = type;
        this.name = name;
        this.value = value;
        this.scale_value = scale_value;
    }

    /**
     * Copies id, type, name, value and scale value of the given sensor.
     * @param sensor sensor to copy
     */
    public Sensor(Sensor sensor) {
        id = sensor.id;
        type = sensor.type;
        name = sensor.name;
        value = sensor.value;
        scale_value = sensor.scale_value;
    }
}
