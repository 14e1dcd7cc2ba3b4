/*
 * Handles the reply to one cinema query for one city. It shows a loading dialog when the request
 * starts and hides it on success or failure. On success it turns the returned CinemaMo list into
 * CinemaVo view models, saves them and the city code in preferences, and hands them to the
 * presenter's view. A cached result takes the same path, but only when it reports success.
 */
package com.quanonix.ticket.app.presenter.goods;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

import java.util.ArrayList;
import java.util.List;

class CinemaListCallback implements ShawshankCallback<List<CinemaMo>> {
    final CinemaSelectPresenter presenter;
    final String cityCode;

    CinemaListCallback(CinemaSelectPresenter presenter, String cityCode) {
        this.presenter = presenter;
        this.cityCode = cityCode;
    }

    @Override
    public void onRequestStart() {
        // The dialog is attached to the presenter's activity, so the presenter must hold one
        // before the request starts.
        LoadingDialogManager.getInstance().show(presenter.activity, TicketBaseApplication.getResString(R.string.loading_cinema_list), false);
    }

    @Override
    public void onCacheResult(boolean success, List<CinemaMo> cinemaList) {
        // A failed completion does nothing here. The dialog is hidden only through onSuccess or
        // onFailure.
        if (success) {
            onSuccess(cinemaList);
        }
    }

    @Override
    public void onSuccess(List<CinemaMo> cinemaList) {
        hideLoading();
        // Stays null for an empty or null reply, so the view receives null and the stored list and
        // city code keep their earlier values.
        List<CinemaVo> cinemaVoList = null;
        if (!CollectionUtils.getInstance().isEmpty(cinemaList)) {
            cinemaVoList = toCinemaVos(cinemaList);
            // The city code comes from the request, not from the reply, so the saved list is
            // labelled with the city that was actually queried.
            PreferenceUtil.put(presenter.activity, "com.quanonix.data.CURRENT_CINEMA_LIST_CITY_CODE", cityCode);
            PreferenceUtil.put(presenter.activity, "com.quanonix.data.CURRENT_CINEMA_LIST", cinemaVoList);
        }
        presenter.view.showCinemas(cinemaVoList);
    }

    @Override
    public void onFailure(int code, int responseCode, String desc) {
        hideLoading();
    }

    void hideLoading() {
        LoadingDialogManager.getInstance().dismiss();
    }

    List<CinemaVo> toCinemaVos(List<CinemaMo> cinemaMos) {
        // Pre-sized to the input, with one view model per cinema in the same order.
        List<CinemaVo> models = new ArrayList<>(cinemaMos.size());
        for (CinemaMo cinema : cinemaMos)
            models.add(new CinemaVo(cinema));
        return models;
    }
}
