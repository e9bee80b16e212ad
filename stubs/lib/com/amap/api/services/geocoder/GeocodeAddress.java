/*
 * Stand-in for AMap's search SDK (not on Maven Central): one place a geocode query found.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {

    private final String province;
    private final String city;
    private final LatLonPoint latLonPoint;

    GeocodeAddress(String province, String city, LatLonPoint latLonPoint) {
        this.province = province;
        this.city = city;
        this.latLonPoint = latLonPoint;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
