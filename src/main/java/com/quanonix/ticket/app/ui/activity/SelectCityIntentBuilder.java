package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts SelectCityActivity for a result. flag true: the city screen answers RESULT_OK once a
 * city is chosen.
 */
public final class SelectCityIntentBuilder {
    private final Activity activity;
    private final Intent intent;

    public SelectCityIntentBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, SelectCityActivity.class);
    }

    public SelectCityIntentBuilder setFlag(boolean flag) {
        intent.putExtra("flag", flag);
        return this;
    }

    public void startForResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}
