/*
 * Passes check-state changes of a compound button to ModifyURLActivity.onCheckChanged, together
 * with the button and its new state.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.CompoundButton;

class ModifyURLCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  ModifyURLCheckedChangeListener(ModifyURLActivity$$ViewBinder binder,
      ModifyURLActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final ModifyURLActivity$$ViewBinder binder;
  final ModifyURLActivity activity;

  /**
   * Runs on every change of state, including changes made from code through setChecked.
   */
  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.onCheckChanged(button, isChecked);
  }
}
