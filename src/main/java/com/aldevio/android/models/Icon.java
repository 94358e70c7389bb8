/*
 * Icon metadata with id, order, size, path and type, created only by copying another Icon.
 */
package com.aldevio.android.models;

public class Icon
{
    public int id;
    public int order;
    public int width;
    public int height;
    public String path;
    public String type;

    /**
     * Copies all six fields; strings are shared, not cloned.
     */
    public Icon (Icon icon)
    {
        id = icon.id;
        order = icon.order;
        width = icon.width;
        height = icon.height;
        path = icon.path;
        type = icon.type;
    }
}
