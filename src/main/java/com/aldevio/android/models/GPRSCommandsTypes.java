/*
 * Holds the string constant that marks a custom GPRS command type.
 */
package com.aldevio.android.models;

public class GPRSCommandsTypes
{
    public final static String CustomCommand = "custom";
}
