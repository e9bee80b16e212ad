/*
 * Stand-in for AMap's 2D map SDK (not on Maven Central): the markers a MapView shows.
 */
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    final List<Marker> markers = new ArrayList<Marker>();
    private final MapView view;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getTitle(), options.getSnippet());
        markers.add(marker);
        view.invalidate();
        return marker;
    }
}
