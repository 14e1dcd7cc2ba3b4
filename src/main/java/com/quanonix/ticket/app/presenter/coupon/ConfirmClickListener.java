/*
 * Click listener that runs PayOrderPresenter.refreshCoupons, which fetches coupons only while the
 * coupon list is empty.
 */
package com.quanonix.ticket.app.presenter.coupon;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PayOrderPresenter presenter;

    ConfirmClickListener(PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        this.presenter.refreshCoupons();
    }
}
