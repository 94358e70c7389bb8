/*
 * Serializable driver record with an empty constructor and a copy constructor that duplicates its
 * id and text fields.
 */
package com.aldevio.android.models;

public class Driver implements java.io.Serializable
{
    public int id;
    public int user_id;
    public int device_id;
    public String name = "";
    public String rfid = "";
    public String phone = "";
    public String email = "";
    public String description = "";

    public Device device;

    public Driver() {}

    /**
     * Copies field by field, but the device reference is not carried over, so the new Driver's
     * device is null. A null argument throws NullPointerException.
     */
    public Driver(Driver driver)
    {
        id = driver.id;
        user_id = driver.user_id;
        device_id = driver.device_id;
        name = driver.name;
        rfid = driver.rfid;
        phone = driver.phone;
        email = driver.email;
        description = driver.description;
    }
}
