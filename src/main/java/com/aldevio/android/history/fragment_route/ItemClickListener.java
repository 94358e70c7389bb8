/*
 * Callback for a tap on one HistoryItem in the route list.
 */
package com.aldevio.android.history.fragment_route;

import com.aldevio.android.models.HistoryItem;

public interface ItemClickListener {
    void onClick(HistoryItem historyItem);
}
