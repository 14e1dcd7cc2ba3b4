/*
 * Forwards taps on the user-name screen's OK button to ModifyUserNameActivity.onClickOkBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyUserNameOkClickListener extends DebouncingOnClickListener {
  ModifyUserNameOkClickListener(ModifyUserNameActivity$$ViewBinder binder,
      ModifyUserNameActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final ModifyUserNameActivity$$ViewBinder binder;
  final ModifyUserNameActivity activity;

  /**
   * The debouncing base class drops further taps until it re-enables itself, so one tap reaches
   * the activity.
   */
  @Override
  public void doClick(View view) {
    activity.onClickOkBtn();
  }
}
