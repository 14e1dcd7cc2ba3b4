package com.quanonix.ticket.common.event.listener;

/**
 * Told when the app's state (the selected city) has changed; registered with AppStateManager.
 */
public interface AppStateObserver {

    void onAppStateRefresh();
}
