/*
 * Opens the detail for a tapped row in the second order list by passing list index 1 and the row
 * position to openOrderDetail.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MyOrdersSecondItemClickListener implements AdapterView.OnItemClickListener {
    private final MyOrdersActivity activity;

    MyOrdersSecondItemClickListener(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openOrderDetail(1, position);
    }
}
