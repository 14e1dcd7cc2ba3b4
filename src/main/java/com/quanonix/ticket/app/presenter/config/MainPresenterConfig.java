/*
 * A PresenterConfig that pairs MainTabPresenter, as the TabView class, with ForwardTarget.MAIN;
 * both values are fixed.
 */
package com.quanonix.ticket.app.presenter.config;

import com.quanonix.ticket.app.presenter.tab.MainTabPresenter;
import com.quanonix.ticket.app.presenter.tab.TabView;

public class MainPresenterConfig implements PresenterConfig {
    @Override
    public Class<? extends TabView> getPresenterClass() {
        return MainTabPresenter.class;
    }

    @Override
    public ForwardTarget getForwardTarget() {
        return ForwardTarget.MAIN;
    }
}
