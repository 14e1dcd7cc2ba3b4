/*
 * Handles the positive button of the city-switch dialog by calling the owning presenter's
 * switchCity, which copies the stored city into the selection.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.DialogInterface;

class CitySwitchConfirmListener implements DialogInterface.OnClickListener {
    final CitySwitchPresenter owner;

    CitySwitchConfirmListener(CitySwitchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.switchCity();
    }
}
