package com.quanonix.mvvm.state;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quanonix.mvvm.event.model.CouponCategory;
import com.quanonix.mvvm.event.model.CouponStatus;

/**
 * Binding adapters that turn a presenter's navigation events into screen changes of the view's
 * activity. A null event (the fields start null) does nothing.
 */
public class CouponCategoryBindings {

    /**
     * Closes the activity with the event's result.
     */
    public static void bindStatus(View view, CouponStatus status) {
        if (status == null) {
            return;
        }
        Activity activity = (Activity) view.getContext();
        activity.setResult(status.resultCode, status.data);
        activity.finish();
    }

    /**
     * Opens the event's screen with its arguments under the extra "bundle"; an event without a
     * screen class does nothing.
     */
    public static void bindCategory(View view, CouponCategory category) {
        if (category == null || category.target == null) {
            return;
        }
        Activity activity = (Activity) view.getContext();
        Intent intent = new Intent(activity, category.target);
        if (category.action != null) {
            intent.setAction(category.action);
        }
        if (category.flags != null) {
            intent.addFlags(category.flags);
        }
        if (category.bundle != null) {
            intent.putExtra("bundle", category.bundle);
        }
        if (category.forResult) {
            activity.startActivityForResult(intent, category.requestCode);
        } else {
            activity.startActivity(intent);
        }
    }
}
