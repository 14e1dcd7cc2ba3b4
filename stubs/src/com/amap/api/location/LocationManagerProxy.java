/*
 * Stand-in for the AMap location SDK (com.amap.api.location.LocationManagerProxy, pre-2.0 API).
 * There is no device here: each request reports one fix, on the main thread, at the position
 * given by the settings below (SharedPreferences file "amap_location", string values):
 *   latitude, longitude  - e.g. "39.9087", "116.3975"
 *   city, cityCode, adCode - the city name, its telephone code and the district code
 * A missing value takes the default, a position in 北京 (天安门): 39.9087, 116.3975, 北京市, 010,
 * 110101.
 */
package com.amap.api.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class LocationManagerProxy {
    public static final String PREFS_NAME = "amap_location";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_CITY = "city";
    public static final String KEY_CITY_CODE = "cityCode";
    public static final String KEY_AD_CODE = "adCode";

    static final String DEFAULT_LATITUDE = "39.9087";
    static final String DEFAULT_LONGITUDE = "116.3975";
    static final String DEFAULT_CITY = "北京市";
    static final String DEFAULT_CITY_CODE = "010";
    static final String DEFAULT_AD_CODE = "110101";

    private static LocationManagerProxy instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocationManagerProxy(Context context) {
        this.context = context;
    }

    /**
     * One manager until destroy(); a later call makes a new one.
     */
    public static synchronized LocationManagerProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManagerProxy(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Posts one fix from the settings to the listener. The provider, interval and distance do not
     * change it.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        AMapLocation location = new AMapLocation(provider);
        location.setLatitude(Double.parseDouble(prefs.getString(KEY_LATITUDE, DEFAULT_LATITUDE)));
        location.setLongitude(Double.parseDouble(prefs.getString(KEY_LONGITUDE, DEFAULT_LONGITUDE)));
        location.setTime(System.currentTimeMillis());
        location.city = prefs.getString(KEY_CITY, DEFAULT_CITY);
        location.cityCode = prefs.getString(KEY_CITY_CODE, DEFAULT_CITY_CODE);
        location.adCode = prefs.getString(KEY_AD_CODE, DEFAULT_AD_CODE);
        // The listener is the token, so removeUpdates can drop a fix not yet delivered.
        handler.postAtTime(new Delivery(listener, location), listener, SystemClock.uptimeMillis());
    }

    /**
     * Drops the fixes still pending for this listener.
     */
    public void removeUpdates(AMapLocationListener listener) {
        handler.removeCallbacksAndMessages(listener);
    }

    /**
     * Drops every pending fix and releases this manager.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        synchronized (LocationManagerProxy.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    static class Delivery implements Runnable {
        private final AMapLocationListener listener;
        private final AMapLocation location;

        Delivery(AMapLocationListener listener, AMapLocation location) {
            this.listener = listener;
            this.location = location;
        }

        @Override
        public void run() {
            listener.onLocationChanged(location);
        }
    }
}
