/*
 * Stand-in for AMap's search SDK (not on Maven Central): a place name to geocode. The callers
 * pass "" as the city to search in (anywhere), so the stand-in keeps only the name.
 */
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
