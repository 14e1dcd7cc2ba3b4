package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

import app.router.binding.RouteTarget;

/**
 * placeholder: owned by issue 3
 */
public final class SelectCityActivityHelper implements RouteTarget {
    private Activity activity;

    @Override
    public void attach(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Intent toIntent() {
        return activity.getIntent();
    }
}
