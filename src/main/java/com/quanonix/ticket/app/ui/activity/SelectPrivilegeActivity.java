package com.quanonix.ticket.app.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.util.SparseArray;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.coupon.PayOrderPresenter;
import com.quanonix.ticket.databinding.SelectPrivilegeBinding;

/**
 * The privilege screen: privileges, coupons and member card points of the order being confirmed
 * (extras as the confirm presenters send them). Coupons are added by code on CouponSelectActivity;
 * the header's right text binds a member card.
 */
public class SelectPrivilegeActivity extends BaseBindingActivity<PayOrderPresenter> {

    SelectPrivilegeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_privilege);
        SparseArray<Class<?>> targets = new SparseArray<>();
        targets.put(1, CouponSelectActivity.class);
        targets.put(2, MemberCardActivity.class);
        SparseArray<String> messages = new SparseArray<>();
        messages.put(102, getString(R.string.pay_coupon_load_fail));
        messages.put(109, getString(R.string.pay_goods_coupon_over));
        presenter = new PayOrderPresenter(savedInstanceState, getIntent(), targets, messages);
        binding.setPrivilegeCount(R.layout.recycle_item_favourable);
        binding.setCouponCount(R.layout.recycle_item_coupon);
        binding.setMemberCardCount(R.layout.recycle_item_membercard_point);
        binding.setKeyword(getString(R.string.pay_privilege_title));
        binding.setCardNo(getString(R.string.pay_card_bind));
        binding.setViewModel(presenter);
        binding.executePendingBindings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.executePendingBindings();
    }
}
