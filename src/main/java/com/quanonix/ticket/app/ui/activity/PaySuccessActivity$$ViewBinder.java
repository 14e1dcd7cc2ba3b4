/*
 * Run by ButterKnife.bind on a PaySuccessActivity: bind looks up each view by id, assigns the two
 * text fields and sets the back button's click listener, while unbind clears the fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * Binds the two order texts and wires the back button to onClickBackToMain.
 */
public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.pay_success_order_type, "field 'orderTypeText'");
    target.orderTypeText = finder.castView(view, R.id.pay_success_order_type, "field 'orderTypeText'");
    view = finder.findRequiredView(source, R.id.pay_success_order_id, "field 'orderIdText'");
    target.orderIdText = finder.castView(view, R.id.pay_success_order_id, "field 'orderIdText'");
    view = finder.findRequiredView(source, R.id.pay_success_back, "method 'onClickBackToMain'");
    view.setOnClickListener(new PaySuccessBackClickListener(this, target));
  }

  /**
   * Only the fields are nulled; the click listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.orderTypeText = null;
    target.orderIdText = null;
  }
}
