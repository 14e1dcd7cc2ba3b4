/*
 * Defines a navigation contract: NavigationView, built on BasePresenter, binds an activity and a
 * tab view and starts or stops location. NavigationPresenter, built on BaseView, offers start and
 * stop and holds the view.
 */
package com.quanonix.ticket.app.presenter.view;

import android.app.Activity;

import com.quanonix.mvp.BasePresenter;
import com.quanonix.mvp.BaseView;
import com.quanonix.ticket.app.presenter.tab.TabView;

public interface NavigationContract {
    interface NavigationView extends BasePresenter {
        void attachActivity(Activity activity);

        void setTabView(TabView view);

        void startLocation();

        Activity getActivity();

        void setListener(NavigationPresenter presenter);

        void stopLocation();

    }

    interface NavigationPresenter extends BaseView {
        void start();

        void stop();

        NavigationView getView();

        void setView(NavigationView view);
    }
}
