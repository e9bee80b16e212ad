/*
 * Stand-in for AMap's 2D map SDK (not on Maven Central): a marker on the map.
 */
package com.amap.api.maps2d.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final String snippet;

    /** Made by AMap.addMarker. */
    public Marker(LatLng position, String title, String snippet) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
