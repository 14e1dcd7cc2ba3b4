/*
 * Login-state listener tied to ModifyPasswordActivity whose start and end callbacks are both
 * empty, so login transitions change nothing on this screen.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.login.listener.LoginStateListener;

class ModifyPasswordLoginListener implements LoginStateListener {
    private final ModifyPasswordActivity activity;

    ModifyPasswordLoginListener(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginStart() {

    }

    @Override
    public void onLoginEnd() {

    }
}
