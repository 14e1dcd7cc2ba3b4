/*
 * Forwards taps on the order detail refresh control to MyOrderDetailActivity.onClickRefresh.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyOrderDetailRefreshClickListener extends DebouncingOnClickListener {
  MyOrderDetailRefreshClickListener(MyOrderDetailActivity$$ViewBinder binder,
      MyOrderDetailActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final MyOrderDetailActivity$$ViewBinder binder;
  final MyOrderDetailActivity activity;

  /**
   * The debouncing base class drops further taps until it re-enables itself, so one tap reaches
   * the activity.
   */
  @Override
  public void doClick(View view) {
    activity.onClickRefresh();
  }
}
