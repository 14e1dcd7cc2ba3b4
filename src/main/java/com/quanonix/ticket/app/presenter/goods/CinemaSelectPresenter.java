/*
 * Runs the cinema selection screen. start gives the header a navigation callback and queries
 * cinemas for the city and coordinates read from preferences. Each query creates a new
 * CinemaListCallback, which sends the results to the view. Choosing a cinema saves it in
 * preferences and sets RESULT_OK with an intent for the main screen. setView must be called before
 * start, loadCinemas or an OK activity result, because each of these ends up using the view.
 */
package com.quanonix.ticket.app.presenter.goods;

import android.app.Activity;
import android.content.Intent;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.view.CinemaMapContract;
import com.quanonix.ticket.app.presenter.view.TicketInfoContract;
import com.quanonix.ticket.app.ui.activity.NewMainIntentBuilder;
import com.quanonix.ticket.biz.requestMo.QueryCinemasRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.impl.CinemaServiceImpl;
import com.quanonix.ticket.common.preference.PreferenceUtil;

import app.router.ActivityRouter;

public class CinemaSelectPresenter implements CinemaMapContract.CinemaMapPresenter {

    Activity activity;
    CinemaMapContract.CinemaMapView view;
    NavigationCallback navigationCallback;

    public CinemaSelectPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void loadCinemas() {
        requestCinemas();
    }

    @Override
    public void setView(CinemaMapContract.CinemaMapView view) {
        this.view = view;
    }

    @Override
    public CinemaMapContract.CinemaMapView getView() {
        return this.view;
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any OK result, such as returning from city selection,
        // shows the map and queries again with fresh preference values.
        if (resultCode == Activity.RESULT_OK) {
            view.showMap();
            requestCinemas();
        }
    }

    @Override
    public void selectCinema(CinemaVo cinema) {
        // The choice is saved before release sets the result, so the saved cinema is already there
        // when the main screen is reached.
        PreferenceUtil.put(activity, "com.quanonix.data.SELECTED_CINEMA", cinema);
        release();
    }

    @Override
    public void release() {
        // The result intent is set on the activity before onReady is called on the builder.
        NewMainIntentBuilder newMainIntentBuilder = ActivityRouter.from(activity).navigateToMain();
        activity.setResult(Activity.RESULT_OK, newMainIntentBuilder.getIntent());
        newMainIntentBuilder.onReady();
    }

    @Override
    public void start() {
        // Created once and reused, so repeated start calls give the header the same callback
        // instance.
        if (null == navigationCallback) {
            navigationCallback = new NavigationCallback();
            navigationCallback.setActivity(activity);
        }
        view.getHeaderViewModel().setPresenter(navigationCallback);
        requestCinemas();
    }

    void requestCinemas() {
        // The city and coordinates are read again on every request, so a later location update
        // written to these keys is used by the next query. LocationPresenter writes longitude and
        // latitude.
        String selectCityCode = PreferenceUtil.get(activity, "selectCityCode");
        String longitude = PreferenceUtil.get(activity, "longitude");
        String latitude = PreferenceUtil.get(activity, "latitude");
        CinemaService cinemaService = (CinemaService) ShawshankServiceManager
                .getSafeShawshankService(CinemaService.class.getName(),
                        CinemaServiceImpl.class.getName());
        // The city code is captured in the callback now, so the cached list is tagged with this
        // request's city even if the preference changes before the reply.
        cinemaService.queryCinemas(this.hashCode(), new QueryCinemasRequestMo(selectCityCode, longitude, latitude), new CinemaListCallback(this, selectCityCode));
    }

    /**
     * Handles header actions. setActivity must be called before goBack or selectCity.
     */
    static class NavigationCallback implements TicketInfoContract.TicketInfoPresenter {
        Activity activity;

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void goBack() {
            // The cancelled result is set before finish, so the calling screen sees
            // RESULT_CANCELED.
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }

        @Override
        public void selectCity() {
            // Starts city selection with request code 1. handleActivityResult acts on any OK
            // result, whatever its code.
            ActivityRouter.from(activity).navigateToSelectCity()
                    .setFlag(true)
                    .startForResult(1);
        }

        @Override
        public void start() {

        }
    }
}
