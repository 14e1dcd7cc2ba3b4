/*
 * Checks that AppStateManager's singleton calls onAppStateRefresh on each registered observer, and
 * skips one that was registered and then unregistered. Two counting observers record how often
 * each is called. The singleton is shared between tests, so both observers are unregistered after
 * each test.
 */
package com.quanonix.ticket.common.event;

import static org.junit.Assert.assertEquals;

import com.quanonix.ticket.common.event.listener.AppStateObserver;

import org.junit.After;
import org.junit.Test;

/**
 * refresh() (after a city switch) tells the registered observers, such as the cinema tab's, and
 * not one that has unregistered.
 */
public class AppStateManagerTest {

    private final CountingObserver kept = new CountingObserver();
    private final CountingObserver removed = new CountingObserver();

    /**
     * The manager is a singleton shared by all tests, so observers left registered would receive
     * later refreshes.
     */
    @After
    public void unregisterAll() {
        AppStateManager.getInstance().unregister(kept);
        AppStateManager.getInstance().unregister(removed);
    }

    @Test
    public void refreshTellsRegisteredObserversOnly() {
        AppStateManager manager = AppStateManager.getInstance();
        manager.register(kept);
        manager.register(removed);
        // Registering and then unregistering the same observer must leave it out of refresh().
        manager.unregister(removed);

        manager.refresh();

        // One refresh calls each registered observer once.
        assertEquals(1, kept.count);
        assertEquals(0, removed.count);
    }

    static class CountingObserver implements AppStateObserver {
        int count;

        @Override
        public void onAppStateRefresh() {
            count++;
        }
    }
}
