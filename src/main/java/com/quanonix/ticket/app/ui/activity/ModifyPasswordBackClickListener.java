/*
 * Forwards taps on the password screen's back control to ModifyPasswordActivity.onClickBackBtn,
 * keeping the binder and activity given at construction.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordBackClickListener extends DebouncingOnClickListener {
  ModifyPasswordBackClickListener(ModifyPasswordActivity$$ViewBinder binder,
      ModifyPasswordActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final ModifyPasswordActivity$$ViewBinder binder;
  final ModifyPasswordActivity activity;

  /**
   * The debouncing base class calls doClick and drops further taps until it re-enables itself.
   */
  @Override
  public void doClick(View view) {
    activity.onClickBackBtn();
  }
}
