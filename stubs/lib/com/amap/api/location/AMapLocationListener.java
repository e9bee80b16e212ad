/*
 * Stand-in for AMap's location SDK (not on Maven Central): the listener LocationManagerProxy
 * reports to. A fix comes through onLocationChanged(AMapLocation); no fix comes as
 * onStatusChanged(provider, LocationProvider.OUT_OF_SERVICE, null) from LocationListener.
 */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
