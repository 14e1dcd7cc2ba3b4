/*
 * Drives the cinema tab through the FCinemaListVInterface view. onCreate must run first: it stores
 * the view, gets the CinemaService and requests banners. The city and location setters must run
 * before loadCinemaList or loadScreenData, which read those values when called. Every request is
 * tagged with this object's hashCode, so onDestroy cancels all of them together. Answers arrive in
 * static callback classes that hold the presenter and reach the view through it. CinemaCallback
 * keeps the loaded list in allCinemas, which search filters locally without a new request.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vInterface.FCinemaListVInterface;
import com.quanonix.ticket.app.presenter.vModel.BannerVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilterOptionVo;
import com.quanonix.ticket.app.ui.activity.SelectCinemaShowListActivity;
import com.quanonix.ticket.app.ui.activity.SelectCityActivity;
import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.biz.model.CinemaFiltersMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.requestMo.QueryCinemasRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.biz.service.impl.CinemaServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 影院 Tab 的逻辑：当前城市的影院列表（离设备最近的在前）、广告条、筛选项、搜索、选城市、进影院排期。
 */
public class CinemaPresenter {

    /**
     * view and cinemaService stay null until onCreate.
     */
    FCinemaListVInterface view;
    CinemaService cinemaService;
    /**
     * Passed into requests exactly as set; any of the three is null if its setter was never
     * called.
     */
    String cityCode;
    String latitude;
    String longitude;
    /** The city's cinemas as loaded. */
    List<CinemaVo> allCinemas = new ArrayList<>();

    public void onCreate(FCinemaListVInterface view, Bundle savedInstanceState) {
        this.view = view;
        cinemaService = (CinemaService) ShawshankServiceManager.getSafeShawshankService(
                CinemaService.class.getName(), CinemaServiceImpl.class.getName());
        view.initView();
        // Only banners load at creation; cinemas and filter options wait for the view to call
        // loadCinemaList and loadScreenData.
        cinemaService.queryBanners(hashCode(), new BannerCallback(this));
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void loadCinemaList() {
        // The request takes its arguments in the order city, longitude, latitude.
        cinemaService.queryCinemas(hashCode(), new QueryCinemasRequestMo(cityCode, longitude, latitude),
                new CinemaCallback(this));
    }

    public void loadScreenData() {
        cinemaService.queryCinemaFilters(hashCode(), cityCode, new ScreenDataCallback(this));
    }

    public void selectCity() {
        Bundle bundle = new Bundle();
        // The screen to open is named by its class name under "skipClassName", the same key
        // onCinemaSelected uses.
        bundle.putString("skipClassName", SelectCityActivity.class.getName());
        view.pageSkip(bundle);
    }

    /**
     * Asks for a name and shows the cinemas whose name contains it.
     */
    public void searchCinema() {
        EditText input = new EditText(view.getActivity());
        input.setHint(R.string.cinema_search_hint);
        new AlertDialog.Builder(view.getActivity())
                .setTitle(R.string.cinema_search)
                .setView(input)
                .setPositiveButton(R.string.cinema_search, new SearchListener(this, input))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    void search(String keyword) {
        // Filters allCinemas, not the list on screen, so each search starts again from the full
        // loaded list. The match is a case-sensitive substring test: "City" finds "City Cinema"
        // but not "city cinema". An empty keyword matches every cinema with a name, and a cinema
        // with a null name never matches.
        List<CinemaVo> found = new ArrayList<>();
        for (CinemaVo cinema : allCinemas) {
            if (cinema.getName() != null && cinema.getName().contains(keyword)) {
                found.add(cinema);
            }
        }
        view.setCinemaData(found);
        if (found.isEmpty()) {
            // The tip is shown in addition to the empty list set just above.
            view.showTips(TicketBaseApplication.getResString(R.string.cinema_search_none));
        }
    }

    /**
     * Opens the shows of the cinema at this row of the list as it is shown (the filter popup
     * hands its result to the view directly).
     */
    public void onCinemaSelected(int position) {
        AdapterView<?> list = (AdapterView<?>) view.getActivity().findViewById(R.id.listview_cinema);
        Bundle bundle = new Bundle();
        bundle.putString("skipClassName", SelectCinemaShowListActivity.class.getName());
        // The row's object from the list's adapter is cast to CinemaVo and stored whole in the
        // bundle, which requires CinemaVo to stay Serializable.
        bundle.putSerializable("selectCinema", (CinemaVo) list.getItemAtPosition(position));
        view.pageSkip(bundle);
    }

    public void onDestroy(boolean retain) {
        // retain is not read; every request tagged with this presenter's hashCode is cancelled
        // either way.
        cinemaService.cancel(hashCode());
    }

    static class CinemaCallback implements ShawshankCallback<List<CinemaMo>> {
        final CinemaPresenter presenter;

        CinemaCallback(CinemaPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onRequestStart() {
            presenter.view.showLoadingDialog(TicketBaseApplication.getResString(R.string.cinema_loading));
        }

        /**
         * Cached answers are ignored; only onSuccess changes the view.
         */
        @Override
        public void onCacheResult(boolean isCache, List<CinemaMo> result) {
        }

        @Override
        public void onSuccess(List<CinemaMo> result) {
            FCinemaListVInterface view = presenter.view;
            // The loading dialog shown in onRequestStart is closed before the list is built, on
            // success and on failure alike.
            view.cancelLoadingDialog();
            List<CinemaVo> cinemas = new ArrayList<>();
            for (CinemaMo mo : result) {
                cinemas.add(new CinemaVo(mo));
            }
            // The same new list replaces allCinemas and goes to both view setters, so a later
            // search works on this answer.
            presenter.allCinemas = cinemas;
            view.setCinemaVoList(cinemas);
            view.setCinemaData(cinemas);
            if (cinemas.isEmpty()) {
                view.showNoCinemaListData(new Exception(TicketBaseApplication.getResString(R.string.cinema_none)), true);
            } else {
                view.showCinemaList();
            }
        }

        @Override
        public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
            presenter.view.cancelLoadingDialog();
            // The server's message is shown when present, otherwise the string resource
            // cinema_load_fail.
            presenter.view.showListError(new Exception(errorMsg != null ? errorMsg
                    : TicketBaseApplication.getResString(R.string.cinema_load_fail)), true);
        }
    }

    static class BannerCallback implements ShawshankCallback<List<BannerMo>> {
        final CinemaPresenter presenter;

        BannerCallback(CinemaPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onRequestStart() {
        }

        @Override
        public void onCacheResult(boolean isCache, List<BannerMo> result) {
        }

        @Override
        public void onSuccess(List<BannerMo> result) {
            // A null or empty answer is handled like a failure: the banner area shows its no-data
            // state.
            if (result == null || result.isEmpty()) {
                presenter.view.showNoBannerData();
                return;
            }
            List<BannerVo> banners = new ArrayList<>();
            for (BannerMo mo : result) {
                banners.add(new BannerVo(mo));
            }
            presenter.view.setBannerListData(banners);
            presenter.view.showBannerList();
        }

        @Override
        public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
            presenter.view.showNoBannerData();
        }
    }

    static class ScreenDataCallback implements ShawshankCallback<CinemaFiltersMo> {
        final CinemaPresenter presenter;

        ScreenDataCallback(CinemaPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onRequestStart() {
        }

        @Override
        public void onCacheResult(boolean isCache, CinemaFiltersMo result) {
        }

        @Override
        public void onSuccess(CinemaFiltersMo result) {
            // Districts and hall tags each become their own option list. A failed request leaves
            // the view's current options unchanged.
            presenter.view.setScreenData(toOptions(result.districts), toOptions(result.hallTags));
        }

        @Override
        public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
        }

        /** "全部" first, then the values. */
        static List<FilterOptionVo> toOptions(List<String> values) {
            // n values give n+1 options, for example ["A", "B"] gives ["全部", "A", "B"]. Duplicate
            // values are kept.
            List<FilterOptionVo> options = new ArrayList<>();
            options.add(new FilterOptionVo("全部"));
            for (String value : values) {
                options.add(new FilterOptionVo(value));
            }
            return options;
        }
    }

    static class SearchListener implements DialogInterface.OnClickListener {
        final CinemaPresenter presenter;
        final EditText input;

        SearchListener(CinemaPresenter presenter, EditText input) {
            this.presenter = presenter;
            this.input = input;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button gets this listener, so which is not checked. Surrounding
            // spaces are trimmed before searching.
            presenter.search(input.getText().toString().trim());
        }
    }
}
