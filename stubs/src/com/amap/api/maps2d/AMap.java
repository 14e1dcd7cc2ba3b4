/*
 * Stand-in for the AMap 2D map SDK (com.amap.api.maps2d.AMap): the map of a MapView, which keeps
 * its markers; each change redraws the view.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView mapView;
    private final List<Marker> markers = new ArrayList<>();

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        markers.clear();
        mapView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public List<Marker> getMapScreenMarkers() {
        return markers;
    }
}
