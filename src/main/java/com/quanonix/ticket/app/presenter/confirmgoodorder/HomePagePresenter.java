/*
 * Controls the main page. After the view is attached, it records the main-page step. On page init
 * it sets up the view, restores the selected tab id, builds and shows that fragment, then loads
 * the city. It also checks the stored city codes: it sends the user to city selection when none is
 * chosen, and offers a switch dialog when the two stored codes differ. Every view call is guarded
 * by isViewAttached.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import android.os.Bundle;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.impl.BasePagePresenter;
import com.quanonix.ticket.app.presenter.biz.step.PresenterStep;
import com.quanonix.ticket.app.presenter.vInterface.AMainPageVInterface;
import com.quanonix.ticket.app.ui.activity.SelectCityActivity;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.event.AppStateManager;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.util.CollectionUtils;

/**
 * 主页面逻辑控制类
 */
public class HomePagePresenter extends BasePagePresenter {

    /**
     * Id of the shown fragment; it stays -1 until restoreState replaces it, falling back to the
     * film layout id.
     */
    private int selectedId = -1;

    /**
     * Keeps the switch-city dialog to at most one showing per presenter instance.
     */
    private boolean cityDialogShown = false;

    @Override
    public void attachView(AMainPageVInterface vInterface, Bundle savedInstanceState) {
        super.attachView(vInterface, savedInstanceState);
        super.setStep(PresenterStep.MAIN_PAGE);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        super.initPage(savedInstanceState);
        initView();
        // Must run before initFragment and selectFragment, which both use selectedId.
        restoreState(savedInstanceState);
        initFragment(selectedId);
        selectFragment(selectedId);
        loadCity();
    }

    @Override
    public void refreshToolBar() {
        if (isViewAttached()) {
            getView().initToolBar(selectedId);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putInt("currentId", selectedId);

    }

    @Override
    protected void restoreState(Bundle bundle) {
        if (bundle != null) {
            selectedId = bundle.getInt("currentId");
        }
        // A saved or initial value of -1 falls back to R.id.layout_film.
        if (selectedId == -1) {
            selectedId = R.id.layout_film;
        }
    }

    @Override
    public void checkCitySelection() {
        // Refreshes the app state first, then opens SelectCityActivity through pageSkip when no
        // selectCityCode is stored.
        AppStateManager.getInstance().refresh();
        if (isViewAttached()) {
            String code = PreferenceUtil.getInstance(TicketBaseApplication.getInstance().getApplicationContext()).getString("selectCityCode");
            if (CollectionUtils.getInstance().isEmpty(code)) {
                Bundle bundle = new Bundle();
                bundle.putString("skipClassName", SelectCityActivity.class.getName());

                getView().pageSkip(bundle);
            }
        }
    }

    @Override
    public void checkCitySwitch() {
        if (isViewAttached()) {

            String realCityCode = PreferenceUtil.getInstance(TicketBaseApplication.getInstance().getApplicationContext()).getString("selectCityCode");

            String cityCode = PreferenceUtil.getInstance(TicketBaseApplication.getInstance().getApplicationContext()).getString("cityCode");

            // Shows the dialog only when cityCode is non-empty, differs from selectCityCode, and
            // has not been shown yet; the flag is false here, so toggling it leaves it true.
            if (!cityDialogShown && !CollectionUtils.getInstance().isEmpty(cityCode) && !cityCode.equals(realCityCode)) {
                getView().showSwitchCityDialog();
                cityDialogShown = !cityDialogShown;
            }
        }
    }

    public void loadCity() {
        if (isViewAttached()) {
            getView().initCity();
        }
    }


    @Override
    protected void initView() {
        if (isViewAttached()) {
            getView().initView();
        }

    }

    @Override
    public void initFragment(int fragmentId) {
        if (isViewAttached()) {
            getView().initFragment(fragmentId);
        }
    }

    @Override
    public void selectFragment(int fragmentId) {
        if (isViewAttached()) {
            getView().selectFragment(fragmentId);
            // selectedId changes only while the view is attached, so saveState keeps the last id
            // that was actually shown.
            selectedId = fragmentId;
        }
    }

    @Override
    protected void onStart() {

    }

    @Override
    protected void onStop() {

    }
}
