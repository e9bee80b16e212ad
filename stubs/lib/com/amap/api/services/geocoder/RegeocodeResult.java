/*
 * Stand-in for AMap's search SDK (not on Maven Central): the answer type of a reverse geocode.
 * The callers only name it in OnGeocodeSearchListener and never ask for one, so nothing makes it.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {

    private RegeocodeResult() {
    }
}
