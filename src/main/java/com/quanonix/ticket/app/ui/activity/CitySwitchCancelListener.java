/*
 * Handles the negative button of the city-switch dialog by cancelling the dialog, leaving the
 * stored city preferences untouched.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.DialogInterface;

class CitySwitchCancelListener implements DialogInterface.OnClickListener {
    final CitySwitchPresenter owner;

    CitySwitchCancelListener(CitySwitchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
