/*
 * Fetches the city list through CinemaService and shows the names in a ListView. A tap saves the
 * chosen city to preferences, refreshes AppStateManager and finishes. The whole list is also saved
 * for later checks. List positions index into cities because the names are built in the same
 * order. A router start may set flag, which makes the screen return RESULT_OK.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.model.CityMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.impl.CinemaServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.event.AppStateManager;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.router.ActivityRouter;

/**
 * 选择城市：列出服务器的城市，选中的城市存为 selectCityCode 与 "selectCityName "，通知 AppStateManager 后返回。
 */
public class SelectCityActivity extends TicketBaseActivity {

    /**
     * Set through the router (SelectCityIntentBuilder.setFlag): answer RESULT_OK once a city is
     * chosen.
     */
    boolean flag;

    CinemaService cinemaService;
    ListView cityList;
    /**
     * Empty until showCities replaces it with the server list.
     */
    List<CityMo> cities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        try {
            // Fills routed fields such as flag; a plain start throws here and leaves flag false.
            ActivityRouter.buildIntent(this);
        } catch (IllegalArgumentException e) {
            // Started by a plain intent (pageSkip), not through the router.
        }
        cityList = (ListView) findViewById(R.id.select_city_list);
        cityList.setOnItemClickListener(new CityClickListener(this));
        cinemaService = (CinemaService) ShawshankServiceManager.getSafeShawshankService(
                CinemaService.class.getName(), CinemaServiceImpl.class.getName());
        // Tagged with hashCode() so onDestroy can cancel it.
        cinemaService.queryCities(hashCode(), new CitiesCallback(this));
    }

    @Override
    protected void onDestroy() {
        cinemaService.cancel(hashCode());
        super.onDestroy();
    }

    /**
     * Lists the cities and keeps the list for the located-city check (LocationPresenter).
     */
    void showCities(CitiesMo citiesMo) {
        PreferenceUtil.put(this, "com.quanonix.data.LAST_CITY_LIST", citiesMo);
        cities = citiesMo.cities;
        List<String> names = new ArrayList<>();
        // Names follow cities one to one: tapping row 0 chooses cities.get(0).
        for (CityMo city : cities) {
            names.add(city.cityName);
        }
        cityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    void chooseCity(int position) {
        CityMo city = cities.get(position);
        PreferenceUtil.putString(this, "selectCityCode", city.cityCode);
        PreferenceUtil.putString(this, "selectCityName ", city.cityName);
        // Called only after both keys are written.
        AppStateManager.getInstance().refresh();
        // Without flag no result is set, so a caller that started this screen for a result gets
        // RESULT_CANCELED, Android's default.
        if (flag) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * Both nested classes are static and hold the activity explicitly; a click only passes its row
     * position on.
     */
    static class CityClickListener implements AdapterView.OnItemClickListener {
        final SelectCityActivity activity;

        CityClickListener(SelectCityActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.chooseCity(position);
        }
    }

    static class CitiesCallback implements ShawshankCallback<CitiesMo> {
        final SelectCityActivity activity;

        CitiesCallback(SelectCityActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRequestStart() {
        }

        @Override
        public void onCacheResult(boolean isCache, CitiesMo result) {
        }

        @Override
        public void onSuccess(CitiesMo result) {
            activity.showCities(result);
        }

        @Override
        public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
            // A failure leaves the list empty and shows the server text, or a fallback when that
            // text is empty.
            CollectionUtils.getInstance().showToast(activity, TextUtils.isEmpty(errorMsg) ? activity.getString(R.string.select_city_fail) : errorMsg);
        }
    }
}
