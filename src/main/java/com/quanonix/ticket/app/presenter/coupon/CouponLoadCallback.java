/*
 * Drives the PayOrderPresenter's coupon-loading state as a service callback. onStart hides the
 * check-state view and shows loading. onSuccess turns the returned coupons into CouponVo entries
 * and hands them to the presenter. onFailure shows a toast and sets the reload flags. Every step
 * writes straight into the presenter's observable fields.
 */
package com.quanonix.ticket.app.presenter.coupon;

import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.CouponsVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

import java.util.ArrayList;
import java.util.List;

class CouponLoadCallback extends ServiceCallback<List<CouponMo>> {
    final PayOrderPresenter presenter;

    CouponLoadCallback(PayOrderPresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onStart() {
        presenter.checkState.get().setVisible(false);
        presenter.noCoupon.set(false);
        presenter.loading.set(true);
    }

    @Override
    public void onSuccess(List<CouponMo> couponMos) {
        presenter.loading.set(false);
        if (!CollectionUtils.getInstance().isEmpty(couponMos)) {
            presenter.noCoupon.set(false);
            presenter.checkState.get().setVisible(false);
            // Uses the first privilege of the current pay info, so getPrivileges must be non-empty
            // here.
            CouponsVo couponsVo = new CouponsVo(couponMos
                    ,presenter.cinema
                    ,presenter.payInfo.get().getPrivileges().get(0)
                    ,presenter.payInfo.get().getCards());
            ArrayList<CouponVo> couponVos = couponsVo.getCouponVos();
            // An empty converted list is handled like an empty response and shows the no-coupon
            // state.
            if (!CollectionUtils.getInstance().isEmpty(couponVos)) {
                presenter.addCoupons(couponVos);
            } else {
                presenter.noCoupon.set(true);
            }
        } else {
            presenter.noCoupon.set(true);
        }

        // Cleared on every success, including an empty one.
        presenter.needLoadCoupon = false;
    }

    @Override
    public void onFailure(int requestID, int errorCode, String error) {
        presenter.loading.set(false);
        // Falls back to message 102 when the service gives no text. The toast is cleared first so a
        // repeated message shows again.
        presenter.toast.set(null);
        presenter.toast.set(error == null
                ? presenter.messages.get(102) : error);
        switch (errorCode) {
            // This error code is handled like an empty result: needLoadCoupon is cleared and the
            // status view stays hidden.
            case CouponVo.FAIL_HAS_NOT_CODE:
                presenter.needLoadCoupon = false;
                presenter.noCoupon.set(true);
                //隐藏状态视图
                presenter.checkState.get().setVisible(false);
                break;
            // Any other error shows its text in the status view, sets needLoadCoupon so coupons
            // are reloaded, and turns autoLoad off.
            default:
                presenter.checkState.get().setMessage(error);
                presenter.checkState.get().setVisible(true);
                presenter.needLoadCoupon = true;
                presenter.noCoupon.set(false);
                presenter.autoLoad = false;
                break;
        }
    }
}
