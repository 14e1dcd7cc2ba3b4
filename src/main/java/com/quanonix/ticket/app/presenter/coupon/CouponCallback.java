/*
 * Reports the result of a single-coupon request back to CouponSelectPresenter. It turns on loading
 * with a progress message at the start and turns it off on either outcome. A returned coupon is
 * wrapped in a CouponVo and passed to addCoupon as a filter result. A failure shows the service
 * error, or the message under key 107 when the error is null.
 */
package com.quanonix.ticket.app.presenter.coupon;

import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

class CouponCallback extends ServiceCallback<CouponMo> {
    final CouponSelectPresenter presenter;

    CouponCallback(CouponSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        this.presenter.progressText.set(this.presenter.messages.get(106));
        this.presenter.loading.set(true);
    }

    @Override
    public void onSuccess(CouponMo result) {
        this.presenter.loading.set(false);
        CouponVo vo = new CouponVo(result);
        this.presenter.addCoupon(vo, true);
    }

    @Override
    public void onFailure(int requestID, int errorCode, String error) {
        this.presenter.loading.set(false);
        this.presenter.errorMessage.set(error == null ? this.presenter.messages.get(107) : error);
    }
}
