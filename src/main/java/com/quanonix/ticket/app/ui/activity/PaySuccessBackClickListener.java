/*
 * Forwards taps on the payment success screen's back control to
 * PaySuccessActivity.onClickBackToMain.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PaySuccessBackClickListener extends DebouncingOnClickListener {
  PaySuccessBackClickListener(PaySuccessActivity$$ViewBinder binder,
      PaySuccessActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  final PaySuccessActivity$$ViewBinder binder;
  final PaySuccessActivity activity;

  /**
   * The debouncing base class drops further taps until it re-enables itself, so one tap reaches
   * the activity.
   */
  @Override
  public void doClick(View view) {
    activity.onClickBackToMain();
  }
}
