/*
 * Stand-in for the AMap location SDK (com.amap.api.location): a fix with the city it lies in.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String city;
    String cityCode;
    String adCode;

    public AMapLocation(String provider) {
        super(provider);
    }

    /**
     * City name, e.g. 北京市.
     */
    public String getCity() {
        return city;
    }

    /**
     * City telephone code, e.g. 010.
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * District administrative code, e.g. 110101.
     */
    public String getAdCode() {
        return adCode;
    }
}
