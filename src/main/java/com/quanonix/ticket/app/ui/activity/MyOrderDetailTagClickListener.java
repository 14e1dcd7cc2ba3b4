/*
 * Selects the code page indexed by the tapped view's tag, updating both the activity and the
 * holder's pager.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

class MyOrderDetailTagClickListener implements View.OnClickListener {
    private final MyOrderDetailActivity activity;
    private final MyOrderDetailActivity.ViewHolder holder;

    MyOrderDetailTagClickListener(MyOrderDetailActivity activity, MyOrderDetailActivity.ViewHolder holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; a null tag or any other type throws here.
        int index = (Integer) v.getTag();
        activity.selectCodePage(index);
        holder.viewpagerCode.setCurrentItem(index);
    }
}
