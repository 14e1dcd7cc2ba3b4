/*
 * Turns a tab item's value change into a tab switch: onValueChanged passes the new value straight
 * to MainTabPresenter.selectTab as the tab position.
 */
package com.quanonix.ticket.app.presenter.tab;

import com.quanonix.ticket.app.presenter.view.QuantityContract;

class TabSelectListener implements QuantityContract.QuantityPresenter {

    final MainTabPresenter presenter;

    TabSelectListener(MainTabPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onValueChanged(int value) {
        presenter.selectTab(value);
    }

    @Override
    public void start() {

    }
}
