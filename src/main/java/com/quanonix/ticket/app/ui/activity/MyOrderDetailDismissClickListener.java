/*
 * Click listener that dismisses the activity's dialog field, which must be non-null when the tap
 * arrives.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

class MyOrderDetailDismissClickListener implements View.OnClickListener {

    private final MyOrderDetailActivity activity;

    MyOrderDetailDismissClickListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
