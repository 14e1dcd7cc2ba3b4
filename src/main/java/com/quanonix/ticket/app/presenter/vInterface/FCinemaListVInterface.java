package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quanonix.ticket.app.presenter.vModel.BannerVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilterOptionVo;

import java.util.List;

/**
 * The cinema tab (CinemaFragment), driven by CinemaPresenter.
 */
public interface FCinemaListVInterface {

    /**
     * The fragment's activity (Fragment.getActivity()), for the search dialog.
     */
    FragmentActivity getActivity();

    void initView();

    void initListener();

    void handleEvent(Object eventBundle);

    void showNoBannerData();

    void showBannerList();

    void setBannerListData(List<BannerVo> banners);

    void setLoadingState(boolean isLoading);

    void onLoadComplete();

    void showLoadingDialog(String msg);

    void cancelLoadingDialog();

    void showListError(Throwable e, boolean canRefresh);

    void showNoCinemaListData(Throwable e, boolean canRefresh);

    void showTips(String tipMessage);

    void showCinemaList();

    /**
     * Starts the activity named by the bundle's "skipClassName", with the bundle as its extras.
     */
    void pageSkip(Bundle bundle);

    void goToWebView(String link);

    /**
     * The cinemas shown in the list.
     */
    void setCinemaData(List<CinemaVo> cinemas);

    /**
     * The city's whole cinema list, which the filters and the search narrow.
     */
    void setCinemaVoList(List<CinemaVo> cinemaList);

    void onSearchStateChanged(boolean visible);

    /**
     * The filter popup's options: districts and feature-hall tags, each list led by "全部".
     */
    void setScreenData(List<FilterOptionVo> regions, List<FilterOptionVo> filters);
}
