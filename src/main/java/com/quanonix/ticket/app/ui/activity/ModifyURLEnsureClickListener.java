/*
 * Forwards taps on the URL screen's ensure control to ModifyURLActivity.onClickEnsure.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyURLEnsureClickListener extends DebouncingOnClickListener {
  ModifyURLEnsureClickListener(ModifyURLActivity$$ViewBinder binder,
      ModifyURLActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final ModifyURLActivity$$ViewBinder binder;
  final ModifyURLActivity activity;

  /**
   * The debouncing base class drops further taps until it re-enables itself, so one tap reaches
   * the activity.
   */
  @Override
  public void doClick(View view) {
    activity.onClickEnsure();
  }
}
