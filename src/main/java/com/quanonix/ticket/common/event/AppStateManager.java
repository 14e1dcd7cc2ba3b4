package com.quanonix.ticket.common.event;

import com.quanonix.ticket.common.event.listener.AppStateObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the observers of the app's state; refresh(), called after the selected city changes,
 * tells each registered observer at once on the caller's thread.
 */
public class AppStateManager {

    private static final AppStateManager INSTANCE = new AppStateManager();

    private final List<AppStateObserver> observers = new ArrayList<>();

    private AppStateManager() {
    }

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void register(AppStateObserver observer) {
        observers.add(observer);
    }

    public void unregister(AppStateObserver observer) {
        observers.remove(observer);
    }

    public void refresh() {
        // A copy, so an observer may unregister while being told.
        for (AppStateObserver observer : new ArrayList<>(observers)) {
            observer.onAppStateRefresh();
        }
    }
}
