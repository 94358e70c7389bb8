// Stand-in for Google Maps' GoogleMap: draws nothing; keeps the markers, polylines and camera it is given so a run
// can read them back, and tells the camera-idle listener after each camera change, as the real map does.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private CameraPosition mCameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private LatLngBounds mCameraBounds;
    private OnCameraIdleListener mOnCameraIdleListener;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        mPolylines.add(polyline);
        return polyline;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        mOnCameraIdleListener = listener;
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        mCameraBounds = update.bounds;
        mCameraPosition = update.bounds == null ? update.position
                : CameraPosition.fromLatLngZoom(update.bounds.getCenter(), mCameraPosition.zoom);
        if (mOnCameraIdleListener != null) {
            mOnCameraIdleListener.onCameraIdle();
        }
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    /** Stand-in only: the bounds of the last newLatLngBounds update, or null. */
    public LatLngBounds getCameraBounds() {
        return mCameraBounds;
    }

    /** Stand-in only: the markers added so far. */
    public List<Marker> getMarkers() {
        return mMarkers;
    }

    /** Stand-in only: the polylines added so far. */
    public List<Polyline> getPolylines() {
        return mPolylines;
    }
}
