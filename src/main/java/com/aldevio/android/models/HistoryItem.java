/*
 * Holds one history segment with its status, time and coordinates, and looks up a hint or image
 * URL for it by status.
 */
package com.aldevio.android.models;

import java.io.Serializable;
import java.util.ArrayList;

public class HistoryItem implements Serializable {
    public int status;
    public String raw_time;
    public String show;
    public ArrayList<HistoryItemCoord> items;

    /**
     * This is a linear search: the first entry whose id equals status wins, and no match or an
     * empty list gives an empty string.
     */
    public String getHint(ArrayList<HistoryItemClass> itemClasses) {
        for (HistoryItemClass itemClass : itemClasses) {
            if (itemClass.id == status)
                return itemClass.value;
        }
        return "";
    }

    public String getImageUrl(ArrayList<HistoryItemImage> images) {
        for (HistoryItemImage image : images) {
            if (image.id == status)
                return image.value;
        }
        return "";
    }
}
