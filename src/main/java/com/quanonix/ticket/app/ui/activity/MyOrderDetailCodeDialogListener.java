/*
 * Button listener for a dialog on the order detail screen that acts only on cancel, calling the
 * presenter's handleDialogCancel; confirm is ignored.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.DialogButtonListener;

class MyOrderDetailCodeDialogListener implements DialogButtonListener {
    private final MyOrderDetailActivity activity;

    MyOrderDetailCodeDialogListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        activity.presenter.handleDialogCancel();
    }
}
