/*
 * Routes list item taps on the URL screen to ModifyURLActivity.onListItemClick, passing the
 * adapter view, row view, position and id unchanged.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ModifyURLItemClickListener implements AdapterView.OnItemClickListener {
  ModifyURLItemClickListener(ModifyURLActivity$$ViewBinder binder,
      ModifyURLActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final ModifyURLActivity$$ViewBinder binder;
  final ModifyURLActivity activity;

  /**
   * This is a plain item listener with no debouncing, so each tap reaches the activity.
   */
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onListItemClick(parent, view, position, id);
  }
}
