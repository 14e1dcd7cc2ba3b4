/*
 * Finds eleven views of MyOrdersActivity in the source and casts them into its fields. It attaches
 * debounced click listeners that call onClickHasBuy, onClickWaitToPay, onClickRefresh and
 * onClickBack. unbind nulls the same eleven fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class MyOrdersActivity$$ViewBinder<T extends MyOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with its quoted description if the id is missing from the layout,
    // so a layout change that drops one of these ids breaks binding at startup.
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'ihbTvName'");
    target.ihbTvName = finder.castView(view, R.id.ihb_tv_name, "field 'ihbTvName'");
    view = finder.findRequiredView(source, R.id.amo_select_layout, "field 'switchLayout'");
    target.switchLayout = finder.castView(view, R.id.amo_select_layout, "field 'switchLayout'");
    view = finder.findRequiredView(source, R.id.amo_my_orders_list, "field 'amoMyOrdersList'");
    target.amoMyOrdersList = finder.castView(view, R.id.amo_my_orders_list, "field 'amoMyOrdersList'");
    view = finder.findRequiredView(source, R.id.amo_wait_to_pay_orders_list, "field 'amoWaitToPayOrdersList'");
    target.amoWaitToPayOrdersList = finder.castView(view, R.id.amo_wait_to_pay_orders_list, "field 'amoWaitToPayOrdersList'");
    view = finder.findRequiredView(source, R.id.amo_view_switch, "field 'amoViewSwitch'");
    target.amoViewSwitch = finder.castView(view, R.id.amo_view_switch, "field 'amoViewSwitch'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.ifr_refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ifr_error_message, "field 'errorMessageTv'");
    target.errorMessageTv = finder.castView(view, R.id.ifr_error_message, "field 'errorMessageTv'");
    view = finder.findRequiredView(source, R.id.amo_has_buy_bt, "field 'hasBuyBt' and method 'onClickHasBuy'");
    target.hasBuyBt = finder.castView(view, R.id.amo_has_buy_bt, "field 'hasBuyBt'");
    // The debouncing listener suppresses rapid repeat clicks, so a fast double tap on the paid tab
    // does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHasBuy();
      }
    });
    // The unpaid-tab button is cast into waitToBuyBt and gets a listener that calls
    // onClickWaitToPay, matching the paid tab above.
    view = finder.findRequiredView(source, R.id.amo_wait_to_pay_bt, "field 'waitToBuyBt' and method 'onClickWaitToPay'");
    target.waitToBuyBt = finder.castView(view, R.id.amo_wait_to_pay_bt, "field 'waitToBuyBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWaitToPay();
      }
    });
    view = finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'");
    target.ifrErrorImg = finder.castView(view, R.id.ifr_error_img, "field 'ifrErrorImg'");
    // The refresh button in the error panel is kept as a field because the activity shows and
    // hides it, and its click calls onClickRefresh.
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefresh'");
    target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRefresh();
      }
    });
    // The back button gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  /**
   * Only the fields are nulled; listeners attached in bind are left on their views.
   */
  @Override public void unbind(T target) {
    target.ihbTvName = null;
    target.switchLayout = null;
    target.amoMyOrdersList = null;
    target.amoWaitToPayOrdersList = null;
    target.amoViewSwitch = null;
    target.refreshLayout = null;
    target.errorMessageTv = null;
    target.hasBuyBt = null;
    target.waitToBuyBt = null;
    target.ifrErrorImg = null;
    target.ifrRefreshBt = null;
  }
}
