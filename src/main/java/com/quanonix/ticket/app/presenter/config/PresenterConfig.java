/*
 * Pairs a TabView class with a ForwardTarget; implementations such as DefaultPresenterConfig may
 * return null for either.
 */
package com.quanonix.ticket.app.presenter.config;

import com.quanonix.ticket.app.presenter.tab.TabView;

public interface PresenterConfig {

    Class<? extends TabView> getPresenterClass();

    ForwardTarget getForwardTarget();

}
