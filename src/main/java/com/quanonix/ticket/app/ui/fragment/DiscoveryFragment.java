package com.quanonix.ticket.app.ui.fragment;

import android.content.Intent;

/**
 * The discovery tab. Minimal version with the members the tab bar calls: its content comes with
 * the discovery issue (issue 9), whose version replaces this one.
 */
public class DiscoveryFragment extends BaseFragment {

    /**
     * Called each time the tab is chosen.
     */
    public void refresh() {
    }

    /**
     * The main screen's activity results.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
