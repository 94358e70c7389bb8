/*
 * Splits the history map screen into a presenter that reads arguments and builds the route
 * polyline and a view that draws on the map; each side calls the other, so initMap and
 * setPolylineOptions are callbacks.
 */
package com.aldevio.android.history.fragment_map;

import android.os.Bundle;

import com.google.android.gms.maps.model.PolylineOptions;
import com.aldevio.android.api.responses.GetHistoryResult;
import com.aldevio.android.models.HistoryItem;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;

public interface MapContract {
    interface HistoryMapPresenter {
        void getBundleData(Bundle bundle);
        void startInitMap();
        void getPolylineOptions(List<GeoPoint> geoPoints);
    }

    interface MainView {
        void showSearchError();
        void initMap(ArrayList<HistoryItem> items, GetHistoryResult getHistoryResult, HistoryItem historyItem);
        void setPolylineOptions(PolylineOptions polylineOptions);
    }
}
