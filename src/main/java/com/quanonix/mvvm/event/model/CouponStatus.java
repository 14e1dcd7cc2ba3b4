package com.quanonix.mvvm.event.model;

import android.content.Intent;

/**
 * A request to close the screen with a result (CouponCategoryBindings.bindStatus).
 */
public class CouponStatus {
    public final int resultCode;
    public final Intent data;

    public CouponStatus(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
