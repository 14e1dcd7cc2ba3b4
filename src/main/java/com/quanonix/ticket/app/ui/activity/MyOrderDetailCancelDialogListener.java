/*
 * Button listener for a dialog on the order detail screen: confirm calls the activity presenter's
 * handleDialogConfirm, and cancel has no effect.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.DialogButtonListener;

class MyOrderDetailCancelDialogListener implements DialogButtonListener {
    private final MyOrderDetailActivity activity;

    MyOrderDetailCancelDialogListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.presenter.handleDialogConfirm();
    }

    @Override
    public void onCancel() {

    }
}
