package com.quanonix.ticket.app.presenter.impl;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.quanonix.ticket.app.presenter.biz.step.PresenterStep;
import com.quanonix.ticket.app.presenter.vInterface.AMainPageVInterface;

/**
 * Base of the main page's presenter: attachView keeps the view (weakly, getView()/isViewAttached())
 * and builds the page from the saved state (null on a first start).
 */
public abstract class BasePagePresenter extends MvpBasePresenter<AMainPageVInterface> {

    private PresenterStep step;

    public void attachView(AMainPageVInterface vInterface, Bundle savedInstanceState) {
        attachView(vInterface);
        initPage(savedInstanceState);
    }

    protected void setStep(PresenterStep step) {
        this.step = step;
    }

    protected void initPage(Bundle savedInstanceState) {
    }

    public abstract void refreshToolBar();

    public abstract void saveState(Bundle outState);

    protected abstract void restoreState(Bundle bundle);

    /**
     * Opens the city screen when no city is chosen.
     */
    public abstract void checkCitySelection();

    /**
     * Offers the located city when it differs from the chosen one.
     */
    public abstract void checkCitySwitch();

    protected abstract void initView();

    public abstract void initFragment(int fragmentId);

    public abstract void selectFragment(int fragmentId);

    protected abstract void onStart();

    protected abstract void onStop();
}
