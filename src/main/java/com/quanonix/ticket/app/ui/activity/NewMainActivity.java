/*
 * Hosts the main tabs and ties them to city handling. onCreate attaches a HomePagePresenter with
 * the saved state. The AMainPageVInterface methods build the tab bar (initView), refresh and
 * select tabs, wire location to the city-switch dialog (initCity) and open other screens by class
 * name (pageSkip). tabView is set only in initView, and the two city presenters only in initCity,
 * so those methods must run before the ones that use these fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.config.MainPresenterConfig;
import com.quanonix.ticket.app.presenter.confirmgoodorder.HomePagePresenter;
import com.quanonix.ticket.app.presenter.goods.LocationPresenter;
import com.quanonix.ticket.app.presenter.tab.TabView;
import com.quanonix.ticket.app.presenter.vInterface.AMainPageVInterface;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import app.router.ActivityRouter;

/**
 * 主界面（启动界面）：影片、影院、发现、我的四个 Tab；没有选城市时打开选城市界面；定位到的城市与所选不同时询问是否切换。
 */
public class NewMainActivity extends TicketBaseActivity implements AMainPageVInterface {

    /**
     * The tab ids, in the order of MainTabPresenter's positions.
     */
    static final int[] TAB_IDS = {R.id.layout_film, R.id.layout_cinema, R.id.layout_discovery, R.id.layout_user};

    /**
     * The push type this screen was opened for (NewMainPushTypeInjector fills it).
     */
    String pushType;

    /**
     * Lives from onCreate to onDestroy; resuming, state saving and destruction all go through it.
     */
    HomePagePresenter presenter;
    TabView tabView;
    LocationPresenter locationPresenter;
    CitySwitchPresenter citySwitchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        try {
            // Fills routed fields such as pushType from the starting intent; a start not made
            // through the router throws IllegalArgumentException, which leaves pushType null.
            ActivityRouter.buildIntent(this);
        } catch (IllegalArgumentException e) {
            // Started by the launcher, not through the router: no push type.
        }
        presenter = new HomePagePresenter();
        presenter.attachView(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the city screen checks the selection and the
        // switch again.
        presenter.checkCitySelection();
        presenter.checkCitySwitch();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Android hands outState back as savedInstanceState on recreation, and onCreate passes
        // that to attachView.
        presenter.saveState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        tabView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        locationPresenter.stopLocation();
        presenter.detachView(false);
        super.onDestroy();
    }

    @Override
    public void initView() {
        try {
            // newInstance needs an accessible no-argument constructor; a failure is rethrown
            // unchecked, as the screen cannot run without its tabs.
            tabView = new MainPresenterConfig().getPresenterClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        tabView.setActivity(this);
        tabView.setContainer((LinearLayout) findViewById(R.id.layout_tab_bar));
    }

    @Override
    public void initFragment(int fragmentId) {
        tabView.refresh();
        // Attached now, so that selecting a tab can read their colours.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void selectFragment(int fragmentId) {
        // Maps a tab id to its position: layout_discovery is index 2, so selectTab(2) is called;
        // an id not in TAB_IDS selects nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == fragmentId) {
                tabView.selectTab(i);
            }
        }
    }

    /**
     * Each tab's fragment brings its own toolbar.
     */
    @Override
    public void initToolBar(int fragmentId) {
    }

    /**
     * Locates the device; a located city other than the chosen one brings the switch dialog.
     */
    @Override
    public void initCity() {
        locationPresenter = new LocationPresenter();
        citySwitchPresenter = new CitySwitchPresenter();
        // Each presenter points at the other, and all wiring is done before start so the first
        // location result already has a listener.
        locationPresenter.attachActivity(this);
        locationPresenter.setTabView(tabView);
        locationPresenter.setListener(citySwitchPresenter);
        citySwitchPresenter.setView(locationPresenter);
        locationPresenter.start();
    }

    @Override
    public void showSwitchCityDialog() {
        citySwitchPresenter.start();
    }

    @Override
    public void pageSkip(Bundle bundle) {
        Intent intent = new Intent();
        // skipClassName names the target within this app's package; the whole bundle, that key
        // included, goes along as extras.
        intent.setClassName(this, bundle.getString("skipClassName"));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
