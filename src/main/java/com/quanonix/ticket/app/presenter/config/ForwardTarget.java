package com.quanonix.ticket.app.presenter.config;

/**
 * The screen a PresenterConfig forwards to.
 */
public enum ForwardTarget {
    MAIN
}
