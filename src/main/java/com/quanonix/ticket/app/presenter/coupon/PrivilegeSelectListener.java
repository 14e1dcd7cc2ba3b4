/*
 * Click listener on the privilege list that publishes the clicked item through selectedCoupon,
 * clearing it first so that observers fire even when the same item is clicked again.
 */
package com.quanonix.ticket.app.presenter.coupon;

import com.quanonix.mvvm.binding.listener.CouponItemListener;

class PrivilegeSelectListener implements CouponItemListener {
    final PayOrderPresenter presenter;

    PrivilegeSelectListener(PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(int position) {
        this.presenter.selectedCoupon.set(null);
        this.presenter.selectedCoupon.set(this.presenter.privileges.get().items.get(position));
    }
}
