package com.quanonix.mvvm.binding.listener;

/**
 * A tap on a row of a CouponList (set on the row binding under its variable id).
 */
public interface CouponItemListener {
    void onItemClick(int position);
}
