/*
 * Stand-in for AMap's location SDK (not on Maven Central). requestLocationUpdates answers on the
 * main thread, as a real update would: with the position from the settings (see AMapLocation),
 * or, with no setting, with onStatusChanged(provider, LocationProvider.OUT_OF_SERVICE, null).
 * The set position never moves, so one fix is all that any minTime/minDistance would deliver.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.LocationProvider;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> pending = new HashMap<AMapLocationListener, Runnable>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    public void requestLocationUpdates(final String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        removeUpdates(listener);
        Runnable update = new Runnable() {
            @Override
            public void run() {
                pending.remove(listener);
                AMapLocation fix = AMapLocation.fromSettings(provider);
                if (fix != null) {
                    listener.onLocationChanged(fix);
                } else {
                    listener.onStatusChanged(provider, LocationProvider.OUT_OF_SERVICE, null);
                }
            }
        };
        pending.put(listener, update);
        handler.post(update);
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable update = pending.remove(listener);
        if (update != null) {
            handler.removeCallbacks(update);
        }
    }

    /** Drops every update not yet delivered. */
    public void destory() {
        for (Runnable update : pending.values()) {
            handler.removeCallbacks(update);
        }
        pending.clear();
    }
}
