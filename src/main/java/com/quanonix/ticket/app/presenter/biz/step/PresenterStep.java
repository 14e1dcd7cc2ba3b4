package com.quanonix.ticket.app.presenter.biz.step;

/**
 * The page a BasePagePresenter drives.
 */
public enum PresenterStep {
    MAIN_PAGE
}
