package com.quanonix.ticket.app.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.SparseArray;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.coupon.CouponSelectPresenter;
import com.quanonix.ticket.databinding.CouponLayoutBinding;

/**
 * The coupon-code screen: a code is looked up and, when it applies to the order, added; the
 * header's right text returns the added coupons to the privilege screen (extra "bundle" with
 * allCouponCodeList and getCouponRequest).
 */
public class CouponSelectActivity extends BaseBindingActivity<CouponSelectPresenter> {

    CouponLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_layout);
        SparseArray<String> messages = new SparseArray<>();
        messages.put(103, getString(R.string.pay_coupon_code_empty));
        messages.put(104, getString(R.string.pay_coupon_code_added));
        messages.put(105, getString(R.string.pay_illegal_value));
        messages.put(106, getString(R.string.pay_coupon_looking_up));
        messages.put(107, getString(R.string.pay_coupon_not_found));
        messages.put(108, getString(R.string.pay_coupon_not_applicable));
        presenter = new CouponSelectPresenter(savedInstanceState, getIntent(), new SparseArray<Class<?>>(), messages);
        binding.setIndex(R.layout.adapter_coupon);
        binding.setSearchKeyword(getString(R.string.pay_coupon_code_title));
        binding.setPresenter(presenter);
        binding.executePendingBindings();
    }
}
