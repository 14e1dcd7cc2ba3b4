/*
 * attach must run before toIntent, and toIntent drops the held activity after one use, so every
 * toIntent needs a fresh attach.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

import app.router.binding.RouteTarget;
import router.util.ExtraUtils;

/**
 * Fills SelectCityActivity.flag from the flag extra of the activity's own launching intent.
 */
public final class SelectCityActivityHelper implements RouteTarget {
    private SelectCityActivity activity;

    @Override
    public void attach(Activity activity) {
        this.activity = (SelectCityActivity) activity;
    }

    @Override
    public Intent toIntent() {
        Intent intent = activity.getIntent();
        // When the intent has no "flag" extra, the field keeps its current value because that
        // value is the default.
        activity.flag = (Boolean) ExtraUtils.get(intent, "flag", activity.flag);
        // Clearing the reference stops the helper from holding the activity after the copy.
        activity = null;
        return intent;
    }
}
