/*
 * Routes list item taps to ModifyPhoneActivity.onOptionItemSelected, passing the adapter view, row
 * view, position and id unchanged.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ModifyPhoneItemClickListener implements AdapterView.OnItemClickListener {
  ModifyPhoneItemClickListener(ModifyPhoneActivity$$ViewBinder binder,
      ModifyPhoneActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final ModifyPhoneActivity$$ViewBinder binder;
  final ModifyPhoneActivity activity;

  /**
   * This is a plain item listener with no debouncing, so each tap reaches the activity.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onOptionItemSelected(parent, view, position, id);
  }
}
