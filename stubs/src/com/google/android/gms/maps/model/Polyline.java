// Stand-in for Google Maps' Polyline: a line GoogleMap.addPolyline drew.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final PolylineOptions options;

    /**
     * Public here, while Google Maps has no public constructor and only addPolyline makes one.
     */
    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public int getColor() {
        return options.getColor();
    }

    public float getWidth() {
        return options.getWidth();
    }
}
