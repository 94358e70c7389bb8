/*
 * Callback contract for selecting a device and for changing its active state, by single id or by a
 * list of ids.
 */
package com.aldevio.android.interfaces;

import java.util.ArrayList;

public interface IDeviceListener
{
    void onDeviceSelected(int itemId, boolean isEventId);
    void onDeviceChangeActive(int itemId, boolean isEventId);
    void onDeviceChangeActive(ArrayList<Integer> itemIds, boolean isEventId);
}
