/*
 * Holds one event and tests it against a search string.
 */
package com.aldevio.android.models;

public class Event
{
    public String device_name;
    public String time;
    public String name;
    public String detail;
    public String type;

    /**
     * The text is lowercased but the filter is not, so callers must pass the filter in lowercase:
     * "Speed" never matches. A null field simply does not match.
     */
    public boolean fitForFilter(String filter)
    {
        return contains(device_name, filter) || contains(name, filter) || contains(detail, filter);
    }

    private static boolean contains(String text, String filter)
    {
        return text != null && text.toLowerCase().contains(filter);
    }
}
