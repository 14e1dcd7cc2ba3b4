package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The main screen (NewMainActivity). The ints are the tab ids R.id.layout_film, layout_cinema,
 * layout_discovery and layout_user.
 */
public interface AMainPageVInterface extends MvpView {

    void initView();

    void initFragment(int fragmentId);

    void selectFragment(int fragmentId);

    void initToolBar(int fragmentId);

    void initCity();

    void showSwitchCityDialog();

    /**
     * Starts the activity named by the bundle's "skipClassName", with the bundle as its extras.
     */
    void pageSkip(Bundle bundle);
}
