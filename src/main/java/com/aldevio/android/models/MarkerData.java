/*
 * Mutable pair of a marker type and an object id. Both start at -1, so -1 marks a value that was
 * never set.
 */
package com.aldevio.android.models;

public class MarkerData {
    private int mMarkerType = -1;
    private int mObjectId = -1;

    public int getMarkerType() {
        return mMarkerType;
    }

    public void setMarkerType(int markerType) {
        mMarkerType = markerType;
    }

    public int getObjectId() {
        return mObjectId;
    }

    public void setObjectId(int objectId) {
        mObjectId = objectId;
    }
}
