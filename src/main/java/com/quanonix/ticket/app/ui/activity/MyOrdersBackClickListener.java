/*
 * Forwards taps on the orders screen back control to MyOrdersActivity.onClickBack.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyOrdersBackClickListener extends DebouncingOnClickListener {
  MyOrdersBackClickListener(MyOrdersActivity$$ViewBinder binder,
      MyOrdersActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final MyOrdersActivity$$ViewBinder binder;
  final MyOrdersActivity activity;

  /**
   * The debouncing base class drops further taps until it re-enables itself, so one tap reaches
   * the activity.
   */
  @Override
  public void doClick(View view) {
    activity.onClickBack();
  }
}
