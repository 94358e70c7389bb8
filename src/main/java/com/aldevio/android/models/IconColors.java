/*
 * Serializable set of four color strings, each starting as "-".
 */
package com.aldevio.android.models;

public class IconColors implements java.io.Serializable
{
    public String moving = "-";
    public String stopped = "-";
    public String offline = "-";
    public String engine = "-";
}
