package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

import app.router.binding.RouteTarget;
import router.util.ExtraUtils;

/**
 * Fills NewMainActivity.pushType from the pushType extra of the activity's own launching intent.
 */
public final class NewMainPushTypeInjector implements RouteTarget {
  private NewMainActivity activity;

  @Override
  public void attach(Activity activity) {
    this.activity = (NewMainActivity) activity;
  }

  @Override
  public Intent toIntent() {
    Intent intent = activity.getIntent();
    // Without a current value the extra is read by type; otherwise the current value is the default
    if (activity.pushType == null) {
      activity.pushType = (String) ExtraUtils.get(intent, "pushType", String.class, activity.pushType);
    } else {
      activity.pushType = (String) ExtraUtils.get(intent, "pushType", activity.pushType);
    }
    // The activity reference is cleared after each call, so attach must run before every toIntent.
    activity = null;
    return intent;
  }
}
