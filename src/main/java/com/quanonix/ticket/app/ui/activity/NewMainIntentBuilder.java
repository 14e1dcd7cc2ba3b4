/*
 * Builds an Intent for NewMainActivity and starts it from the given activity when routing calls
 * onReady, or starts it for a result when routing calls onSelect with a request code. Extras are
 * added through chained with-methods before launch.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;

import app.router.binding.IndexCallback;

public final class NewMainIntentBuilder implements IndexCallback {
  private Intent intent;
  private Activity activity;

  public NewMainIntentBuilder(Activity activity) {
    this.activity = activity;
    this.intent = new Intent(activity, NewMainActivity.class);
  }

  @Override
  public void onReady() {
    this.activity.startActivity(intent);
    // Both references are cleared after launch, so the builder works only once: a second launch or
    // a later withPushType call throws, and getIntent returns null.
    intent = null;
    activity = null;
  }

  @Override
  public void onSelect(int requestCode) {
    this.activity.startActivityForResult(intent, requestCode);
    intent = null;
    activity = null;
  }

  public Intent getIntent() {
    return intent;
  }

  public void setIntent(Intent intent) {
    this.intent = intent;
  }

  public NewMainIntentBuilder withPushType(String pushType) {
    intent.putExtra("pushType", pushType);
    return this;
  }
}
