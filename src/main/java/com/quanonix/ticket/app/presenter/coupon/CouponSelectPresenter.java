/*
 * Presenter behind a coupon selection screen, built on three lists. allCoupons holds every coupon
 * code already known; it rejects repeated exchange codes and is passed to the coupon list screen.
 * addedCoupons holds the usable coupons accepted here and is returned on confirm, and coupons
 * backs the displayed list. Coupons arrive either from an exchange code, sent through OrderService
 * with the stored request and answered through CouponCallback, or from the list screen's result in
 * onActivityResult. Both paths end in addCoupon, which filters through CouponPayHelper. The screen
 * reacts through the observable fields errorMessage, loading, navigateEvent and resultEvent.
 */
package com.quanonix.ticket.app.presenter.coupon;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.util.SparseArray;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BasePresenter;
import com.quanonix.mvvm.binding.list.CouponList;
import com.quanonix.mvvm.event.model.CouponCategory;
import com.quanonix.mvvm.event.model.CouponStatus;
import com.quanonix.ticket.app.presenter.helper.CouponPayHelper;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.impl.OrderServiceImpl;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.ArrayList;

public class CouponSelectPresenter extends BasePresenter {
    public ObservableField<CouponList<CouponVo>> coupons;
    public ObservableField<CouponStatus> resultEvent = new ObservableField();
    public ObservableField<CouponCategory> navigateEvent = new ObservableField();
    public ObservableField<String> progressText = new ObservableField();
    public ObservableField<String> errorMessage = new ObservableField();
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * Texts by key; package visible because CouponCallback reads the progress and failure texts
     * from it.
     */
    SparseArray<String> messages;
    private ArrayList<CouponVo> allCoupons;
    private ArrayList<CouponVo> addedCoupons;
    private GetCouponRequestMo couponRequest;
    private OrderService couponService;
    /**
     * The presenter's hash code tags every coupon request so that onDestroy can cancel them by
     * this id.
     */
    private int requestId = hashCode();
    private ServiceCallback<CouponMo> couponCallback;
    private SparseArray<Class<?>> targetClasses;

    public CouponSelectPresenter(Bundle icicle, Intent intent, SparseArray<Class<?>> targetClasses, SparseArray<String> messages) {
        this.targetClasses = targetClasses;
        this.messages = messages;
        // Never null (a restore replaces it only with a saved list), so onRightButtonClick always
        // returns a list, even an empty one.
        this.addedCoupons = new ArrayList();
        loadArguments(icicle, intent);
    }

    /**
     * Saved state takes priority over the intent. The intent is expected to carry its arguments in
     * a nested Bundle under "bundle". allCoupons stays null when neither source has a list;
     * addCoupons and exchangeCoupon create it when needed. The coupons accepted before a restore
     * are listed again.
     */
    private void loadArguments(Bundle icicle, Intent intent) {
        this.couponService = (OrderService) ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(), OrderServiceImpl.class.getName());
        Bundle extras;
        if (icicle != null) {
            if (icicle.getSerializable("allCouponCodeList") != null) {
                this.allCoupons = (ArrayList) icicle.getSerializable("allCouponCodeList");
            }
            if (icicle.getSerializable("addedCouponList") != null) {
                this.addedCoupons = (ArrayList) icicle.getSerializable("addedCouponList");
            }
            this.couponRequest = (GetCouponRequestMo) icicle.getSerializable("getCouponRequest");
        } else if (intent != null) {
            extras = intent.getBundleExtra("bundle");
            if (extras.getSerializable("allCouponCodeList") != null) {
                this.allCoupons = (ArrayList) extras.getSerializable("allCouponCodeList");
            }
            this.couponRequest = (GetCouponRequestMo) extras.getSerializable("getCouponRequest");
        }
        this.coupons = new ObservableField(new CouponList(null, 14, 10));
        this.coupons.get().items.addAll(this.addedCoupons);
        initCallback();
    }

    private void initCallback() {
        this.couponCallback = new CouponCallback(this);
    }

    /**
     * Coupons returned by the coupon list screen; each goes through addCoupon with fromFilter
     * false, so an inapplicable one is dropped without a message.
     */
    private void addCoupons(ArrayList<CouponVo> coupons) {
        if (!CollectionUtils.getInstance().isEmptyList(coupons)) {
            if (this.allCoupons == null) {
                this.allCoupons = new ArrayList();
            }
            for (CouponVo vo : coupons) {
                addCoupon(vo, false);
            }
        }
    }

    /**
     * Shows a coupon only if CouponPayHelper finds it applicable to couponRequest. An applicable
     * coupon is always listed, but only one whose canUse is true is also put in addedCoupons,
     * which is returned to the caller, and in allCoupons, which blocks its code from a second
     * exchange. fromFilter true marks a coupon from an exchange request, whose rejection is
     * reported with the message under key 108.
     */
    void addCoupon(CouponVo vo, boolean fromFilter) {
        if (vo == null || !CouponPayHelper.isCouponApplicable(this.couponRequest, vo)) {
            if (fromFilter) {
                // Cleared first so that setting the same text twice in a row still notifies
                // observers; the same pattern recurs below.
                this.errorMessage.set(null);
                this.errorMessage.set(this.messages.get(108));
            }
        } else {
            if (vo.canUse()) {
                this.addedCoupons.add(vo);
                this.allCoupons.add(vo);
            }
            this.coupons.get().items.add(vo);
        }
    }

    /**
     * Passes the known codes and the request to the target class under key 3; onActivityResult
     * handles the result under request code 3.
     */
    public void openCouponList() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("allCouponCodeList", this.allCoupons);
        bundle.putSerializable("getCouponRequest", this.couponRequest);
        this.navigateEvent.set(new CouponCategory(this.targetClasses.get(3), null, bundle, true, 3, null));
    }

    /**
     * Checks in this order: an empty code (message 103), a code already in allCoupons (104), no
     * request to send (105). Only then is the code put into couponRequest and the request started.
     * For example, with allCoupons holding codes A and B, exchanging B shows 104 and sends
     * nothing.
     */
    public void exchangeCoupon(String exchangeCouponCode) {
        boolean contain = false;
        // Created even before validation so that addCoupon, reached later from CouponCallback, has
        // a list to append to.
        if (this.allCoupons == null) {
            this.allCoupons = new ArrayList();
        }
        if (CollectionUtils.getInstance().isEmpty(exchangeCouponCode)) {
            this.errorMessage.set(null);
            this.errorMessage.set(this.messages.get(103));
            return;
        }
        for (CouponVo vo : this.allCoupons) {
            if (vo.getCouponCode().equals(exchangeCouponCode)) {
                contain = true;
            }
        }
        if (contain) {
            this.errorMessage.set(null);
            this.errorMessage.set(this.messages.get(104));
        } else if (this.couponRequest != null) {
            // The code is written into the stored request object, so a later save or
            // openCouponList carries this code as well.
            this.couponRequest.setCouponCode(exchangeCouponCode);
            this.couponService.getCoupon(this.requestId, this.couponRequest, this.couponCallback);
        } else {
            this.errorMessage.set(null);
            this.errorMessage.set(this.messages.get(105));
        }
    }

    @Override
    public void onRightButtonClick() {
        // Returns RESULT_OK with addedCoupons under addedCouponList; only canUse coupons, accepted
        // here or restored, are in it.
        Intent intent = new Intent();
        intent.putExtra("addedCouponList", this.addedCoupons);
        this.resultEvent.set(new CouponStatus(Activity.RESULT_OK, intent));
    }

    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        // allCoupons is saved only when non-empty, so a restore with none leaves it null, as on a
        // fresh start.
        if (!CollectionUtils.getInstance().isEmptyList(this.allCoupons)) {
            outState.putSerializable("allCouponCodeList", this.allCoupons);
        }
        outState.putSerializable("addedCouponList", this.addedCoupons);
        outState.putSerializable("getCouponRequest", this.couponRequest);
        return outState;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK for request code 3 with a list attached is merged; anything else is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    if (data.getSerializableExtra("addedCouponList") != null) {
                        addCoupons((ArrayList) data.getSerializableExtra("addedCouponList"));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with requestId after the base teardown.
        this.couponService.cancel(this.requestId);
    }

    @Override
    public void onBackPressed() {
        // Leaves with RESULT_CANCELED and no data, so the coupons accepted here are not returned.
        this.resultEvent.set(new CouponStatus(Activity.RESULT_CANCELED, null));
    }
}
