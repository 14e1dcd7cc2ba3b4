/*
 * Gets a location fix from the AMap SDK. On the first complete fix it saves the city and
 * coordinates in preferences and stops locating. Locating ends either at that fix or when the
 * 12-second timer runs LocationTimeout, which calls stopLocation. If the located city is not the
 * selected city but is in the cached city list, it restarts the navigation presenter and resumes
 * the tab view. activity, presenter and tabView must be attached before start.
 */
package com.quanonix.ticket.app.presenter.goods;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.quanonix.ticket.app.presenter.tab.TabView;
import com.quanonix.ticket.app.presenter.view.NavigationContract;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class LocationPresenter implements AMapLocationListener, NavigationContract.NavigationView {

    Activity activity;
    TabView tabView;
    NavigationContract.NavigationPresenter presenter;
    LocationManagerProxy locationManager;
    Subscription timeout;

    @Override
    public void setListener(NavigationContract.NavigationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public void setTabView(TabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void startLocation() {
        // Releases any earlier location manager first, so start() never leaves two managers
        // sending updates to this listener.
        stopLocation();
        locationManager = LocationManagerProxy.getInstance(activity);
        // Requests AMap updates from the "lbs" provider, with a 2000 ms interval and a 10 minimum
        // distance.
        locationManager.requestLocationData("lbs", 2000, 10, this);
        // Stop locating after 12 seconds, on the main thread where fixes arrive
        timeout = Observable.timer(12L, TimeUnit.SECONDS, Schedulers.from(new Handler(Looper.getMainLooper())::post)).subscribe(new LocationTimeout(this));
    }

    @Override
    public void stopLocation() {
        // A timer of an earlier start must not stop the manager of a later one.
        if (null != timeout) {
            timeout.unsubscribe();
        }
        if (null != locationManager) {
            locationManager.removeUpdates(this);
            locationManager.destroy();
        }
        // The manager is cleared, so a later stopLocation, such as the timer firing after a fix,
        // skips removal and destroy.
        locationManager = null;
    }

    @Override
    public void start() {
        startLocation();
    }

    /**
     * The latest non-null fix, stored even when the checks below reject it.
     */
    AMapLocation location;
    @Override
    public void onLocationChanged(AMapLocation loc) {
        //在此接收定位变化信息的接口
        if (loc != null) {
            this.location = loc;
            Double geoLat = loc.getLatitude();
            Double geoLng = loc.getLongitude();
            CollectionUtils collectionUtils = CollectionUtils.getInstance();
            String cityName = loc.getCity();
            String cityCode = loc.getCityCode();
            // Turned into a city-level code below, e.g. 440305 becomes 440300. A missing code, or
            // one shorter than two characters, gives null, so nothing is stored.
            String adCode = loc.getAdCode();
            // Replace the last two digits of the area code with "00" to get the city's code
            adCode = adCode == null || adCode.length() < 2 ? null : adCode.substring(0,adCode.length()-2)+"00";
            // All five values must pass isNull before anything is saved. An incomplete fix leaves
            // the stored values unchanged, and locating continues until a complete fix or the
            // timeout.
            if (!collectionUtils.isNull(geoLat) && !collectionUtils.isNull(geoLng) && !collectionUtils.isNull(cityName) &&
                    !collectionUtils.isNull(cityCode) && !collectionUtils.isNull(adCode)) {
                // The saved cityCode is the derived city-level adCode, not the SDK's own cityCode.
                PreferenceUtil.put(activity, "cityCode", adCode);
                PreferenceUtil.put(activity, "cityName", cityName);
                PreferenceUtil.put(activity, "longitude", geoLng);
                PreferenceUtil.put(activity, "latitude", geoLat);
                // Stops after the first complete fix, so later updates are not handled.
                stopLocation();
                String selectCityCode = PreferenceUtil.get(activity, "selectCityCode");
                // equals returns false for a null selected code, so with no saved selection a city
                // in the list still triggers the refresh.
                if (!adCode.equals(selectCityCode) && isInCityList(adCode)) {
                    presenter.start();
                    tabView.onResume();
                }
            }
        }
    }

    /**
     * A linear scan of the city list cached in preferences. It returns false when that list is
     * missing or empty, and cityCode must not be null.
     */
    boolean isInCityList(String cityCode) {
        boolean result = false;

        CitiesMo citiesMo = PreferenceUtil.get(activity, "com.quanonix.data.LAST_CITY_LIST", CitiesMo.class);
        CollectionUtils collectionUtils = CollectionUtils.getInstance();
        if (!collectionUtils.isNull(citiesMo) && !collectionUtils.isEmpty(citiesMo.cities)) {
            for (CityMo city : citiesMo.cities) {
                if (cityCode.equals(city.cityCode)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Only AMap fixes are handled. This plain Location callback and the provider callbacks below
     * do nothing.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
