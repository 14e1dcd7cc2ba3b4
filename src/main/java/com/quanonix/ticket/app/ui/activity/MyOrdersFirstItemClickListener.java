/*
 * Opens the detail for a tapped row in the first order list by passing list index 0 and the row
 * position to openOrderDetail.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class MyOrdersFirstItemClickListener implements AdapterView.OnItemClickListener {
    private final MyOrdersActivity activity;

    MyOrdersFirstItemClickListener(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openOrderDetail(0, position);
    }
}
