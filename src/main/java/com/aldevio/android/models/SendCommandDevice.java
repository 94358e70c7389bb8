/*
 * Device entry whose value is its display text; id identifies it when chosen.
 */
package com.aldevio.android.models;

public class SendCommandDevice
{
    public int id;
    public String value;

    @Override
    public String toString() {
        return value;
    }
}
