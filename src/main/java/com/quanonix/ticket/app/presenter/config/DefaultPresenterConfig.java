/*
 * A PresenterConfig that names no presenter class and no forward target: both getters return null.
 */
package com.quanonix.ticket.app.presenter.config;

import com.quanonix.ticket.app.presenter.tab.TabView;

public class DefaultPresenterConfig implements PresenterConfig {
    @Override
    public Class<? extends TabView> getPresenterClass() {
        return null;
    }

    @Override
    public ForwardTarget getForwardTarget() {
        return null;
    }
}
