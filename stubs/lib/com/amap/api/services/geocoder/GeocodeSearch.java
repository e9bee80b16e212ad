/*
 * Stand-in for AMap's search SDK (not on Maven Central). No geocoding service runs here: a query
 * is answered from the position settings only (see com.amap.api.location.AMapLocation). A name
 * equal to amap.city or amap.address (a trailing "市" aside) finds that position; any other name
 * finds nothing (code 0, empty list). With no position set the answer is CODE_CONNECTION_ERROR,
 * the code the callers show as a network failure. Answers come on the main thread.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_CONNECTION_ERROR = 27;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                AMapLocation here = AMapLocation.fromSettings("lbs");
                if (here == null) {
                    listener.onGeocodeSearched(null, CODE_CONNECTION_ERROR);
                    return;
                }
                List<GeocodeAddress> found = new ArrayList<GeocodeAddress>();
                String name = bare(query.locationName);
                if (name.length() > 0
                        && (name.equals(bare(here.getCity())) || name.equals(bare(here.getAddress())))) {
                    found.add(new GeocodeAddress(here.getProvince(), here.getCity(),
                            new LatLonPoint(here.getLatitude(), here.getLongitude())));
                }
                listener.onGeocodeSearched(new GeocodeResult(found), CODE_SUCCESS);
            }
        });
    }

    private static String bare(String name) {
        String s = name == null ? "" : name.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }
}
