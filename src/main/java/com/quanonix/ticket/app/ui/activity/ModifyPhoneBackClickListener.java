/*
 * Forwards taps on the phone screen's back control to ModifyPhoneActivity.onHeaderBackClick.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPhoneBackClickListener extends DebouncingOnClickListener {
  ModifyPhoneBackClickListener(ModifyPhoneActivity$$ViewBinder binder,
      ModifyPhoneActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final ModifyPhoneActivity$$ViewBinder binder;
  final ModifyPhoneActivity activity;

  /**
   * The debouncing base class drops further taps until it re-enables itself, so one tap reaches
   * the activity.
   */
  @Override
  public void doClick(View view) {
    activity.onHeaderBackClick();
  }
}
