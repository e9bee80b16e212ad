/*
 * Stand-in for AMap's location SDK (not on Maven Central): a position fix with the address parts
 * the callers read. No location service runs here; the position is a setting, read from these
 * system properties:
 *   amap.latitude, amap.longitude   degrees (both needed: without them there is no fix)
 *   amap.country, amap.province, amap.city, amap.district, amap.address   (each "" when unset)
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String country;
    private String province;
    private String city;
    private String district;
    private String address;

    private AMapLocation(String provider) {
        super(provider);
    }

    /**
     * The position the settings give, or null when amap.latitude / amap.longitude are unset or
     * not numbers. Also used by the geocoder stand-in.
     */
    public static AMapLocation fromSettings(String provider) {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(System.getProperty("amap.latitude", "").trim());
            longitude = Double.parseDouble(System.getProperty("amap.longitude", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
        AMapLocation fix = new AMapLocation(provider);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        fix.country = System.getProperty("amap.country", "");
        fix.province = System.getProperty("amap.province", "");
        fix.city = System.getProperty("amap.city", "");
        fix.district = System.getProperty("amap.district", "");
        fix.address = System.getProperty("amap.address", "");
        return fix;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
