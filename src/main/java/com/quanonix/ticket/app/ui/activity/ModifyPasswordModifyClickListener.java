/*
 * Forwards debounced taps on the modify button to ModifyPasswordActivity.onClickModifyPassBtn.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ModifyPasswordModifyClickListener extends DebouncingOnClickListener {
  ModifyPasswordModifyClickListener(ModifyPasswordActivity$$ViewBinder binder,
      ModifyPasswordActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final ModifyPasswordActivity$$ViewBinder binder;
  final ModifyPasswordActivity activity;

  /**
   * The tapped view is passed through unchanged so the activity can work with the control that
   * fired.
   */
  @Override
  public void doClick(View view) {
    activity.onClickModifyPassBtn(view);
  }
}
