/*
 * Describes one device command by type and title with its attribute list. toString returns the
 * title, which is what widgets such as ArrayAdapter display.
 */
package com.aldevio.android.models;

import java.util.ArrayList;

public class DeviceCommand
{
    private String type;
    private String title;
    private ArrayList<Attribute> attributes;

    public DeviceCommand() {}

    public DeviceCommand(String type, String title, ArrayList<Attribute> attributes)
    {
        this.type = type;
        this.title = title;
        this.attributes = attributes;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<Attribute> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return title;
    }
}
