/*
 * Click listener on the coupon list that publishes the clicked CouponVo through selectedCoupon,
 * clearing it first so that observers fire even when the same item is clicked again.
 */
package com.quanonix.ticket.app.presenter.coupon;

import com.quanonix.mvvm.binding.listener.CouponItemListener;

class CouponSelectListener implements CouponItemListener {
    final PayOrderPresenter presenter;

    CouponSelectListener(PayOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(int position) {
        this.presenter.selectedCoupon.set(null);
        this.presenter.selectedCoupon.set(this.presenter.coupons.get().items.get(position));
    }
}
