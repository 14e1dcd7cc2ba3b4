package com.quanonix.mvvm.event.model;

import android.os.Bundle;

/**
 * A request to open a screen (CouponCategoryBindings.bindCategory): its class, an optional intent
 * action, the arguments (put under the extra "bundle"), whether a result is wanted and with which
 * request code, and optional intent flags.
 */
public class CouponCategory {
    public final Class<?> target;
    public final String action;
    public final Bundle bundle;
    public final boolean forResult;
    public final int requestCode;
    public final Integer flags;

    public CouponCategory(Class<?> target, String action, Bundle bundle, boolean forResult, int requestCode, Integer flags) {
        this.target = target;
        this.action = action;
        this.bundle = bundle;
        this.forResult = forResult;
        this.requestCode = requestCode;
        this.flags = flags;
    }
}
