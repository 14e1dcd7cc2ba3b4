package com.quanonix.ticket.app.ui.fragment;

import com.quanonix.ticket.common.event.listener.AppStateObserver;

/**
 * The chosen city changed: the cinema tab reloads for it.
 */
class CinemaStateObserver implements AppStateObserver {
    final CinemaFragment fragment;

    CinemaStateObserver(CinemaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAppStateRefresh() {
        fragment.refreshCity();
    }
}
