package com.aldevio.android.models;

public class IconColors
{
    public String moving = "-";
    public String stopped = "-";
    public String offline = "-";
    public String engine = "-";
}
