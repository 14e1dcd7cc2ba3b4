/*
 * Forwards taps on the wait-to-pay tab to MyOrdersActivity.onClickWaitToPay.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyOrdersWaitToPayClickListener extends DebouncingOnClickListener {
  MyOrdersWaitToPayClickListener(MyOrdersActivity$$ViewBinder binder,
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
    activity.onClickWaitToPay();
  }
}
