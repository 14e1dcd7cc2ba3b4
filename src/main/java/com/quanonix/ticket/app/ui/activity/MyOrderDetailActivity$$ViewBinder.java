/*
 * ButterKnife ViewBinder for MyOrderDetailActivity. bind finds each required view in source, casts
 * the ones with fields into the activity's package-private members, and attaches a click listener
 * object wherever a method is named. The header back and refresh buttons and the call button get
 * only listeners. unbind clears the seventeen fields that bind assigned.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * Binds the order views of MyOrderDetailActivity and gives its eight clickable views their
 * debounced listeners. Back, refresh and call the cinema have no field.
 */
public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout missing any of these ids fails at bind time
    // with the quoted field text in the exception.
    view = finder.findRequiredView(source, R.id.amod_error_message, "field 'errorMessageTv'");
    target.errorMessageTv = finder.castView(view, R.id.amod_error_message, "field 'errorMessageTv'");
    view = finder.findRequiredView(source, R.id.amod_content, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.amod_content, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.amod_status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.amod_status, "field 'statusTv'");
    // Pay and film layouts are fields only, so the activity can toggle their visibility.
    view = finder.findRequiredView(source, R.id.amod_pay_layout, "field 'payLayout'");
    target.payLayout = finder.castView(view, R.id.amod_pay_layout, "field 'payLayout'");
    view = finder.findRequiredView(source, R.id.amod_timer, "field 'timerTv'");
    target.timerTv = finder.castView(view, R.id.amod_timer, "field 'timerTv'");
    view = finder.findRequiredView(source, R.id.amod_film_layout, "field 'filmLayout'");
    target.filmLayout = finder.castView(view, R.id.amod_film_layout, "field 'filmLayout'");
    view = finder.findRequiredView(source, R.id.amod_film_name, "field 'filmNameTv'");
    target.filmNameTv = finder.castView(view, R.id.amod_film_name, "field 'filmNameTv'");
    view = finder.findRequiredView(source, R.id.amod_show, "field 'showTv'");
    target.showTv = finder.castView(view, R.id.amod_show, "field 'showTv'");
    view = finder.findRequiredView(source, R.id.amod_seats, "field 'seatsTv'");
    target.seatsTv = finder.castView(view, R.id.amod_seats, "field 'seatsTv'");
    // The goods layout is both a field and a click target, which is why its description names a
    // field and a method.
    view = finder.findRequiredView(source, R.id.amod_goods_layout, "field 'goodsLayout' and method 'onClickGoodsDetailLayout'");
    target.goodsLayout = finder.castView(view, R.id.amod_goods_layout, "field 'goodsLayout'");
    // Each listener object receives this binder and the target activity.
    view.setOnClickListener(new MyOrderDetailGoodsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.amod_goods, "field 'goodsTv'");
    target.goodsTv = finder.castView(view, R.id.amod_goods, "field 'goodsTv'");
    // The codes text is clickable as well as a field, and the activity hides it when there are no
    // codes to open.
    view = finder.findRequiredView(source, R.id.amod_codes, "field 'codesTv' and method 'onShowCodeDetailClick'");
    target.codesTv = finder.castView(view, R.id.amod_codes, "field 'codesTv'");
    view.setOnClickListener(new MyOrderDetailShowCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.amod_cinema_name, "field 'cinemaNameTv'");
    target.cinemaNameTv = finder.castView(view, R.id.amod_cinema_name, "field 'cinemaNameTv'");
    view = finder.findRequiredView(source, R.id.amod_amount, "field 'amountTv'");
    target.amountTv = finder.castView(view, R.id.amod_amount, "field 'amountTv'");
    // Cancel, buy and refund are fields so the activity can show or hide them by order state, and
    // they are click targets as well.
    view = finder.findRequiredView(source, R.id.amod_cancel_bt, "field 'cancelBt' and method 'onClickCancelOrderBtn'");
    target.cancelBt = finder.castView(view, R.id.amod_cancel_bt, "field 'cancelBt'");
    view.setOnClickListener(new MyOrderDetailCancelClickListener(this, target));
    view = finder.findRequiredView(source, R.id.amod_buy_bt, "field 'buyBt' and method 'onClickBuyOrderBtn'");
    target.buyBt = finder.castView(view, R.id.amod_buy_bt, "field 'buyBt'");
    view.setOnClickListener(new MyOrderDetailBuyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.amod_refund_bt, "field 'refundBt' and method 'onClickRefundOrderBtn'");
    target.refundBt = finder.castView(view, R.id.amod_refund_bt, "field 'refundBt'");
    view.setOnClickListener(new MyOrderDetailRefundClickListener(this, target));
    // These three views are not kept in any field, so the activity cannot reach them after
    // binding, and unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.btn_header_left, "method 'onClickBackBtn'");
    view.setOnClickListener(new MyOrderDetailBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_header_right, "method 'onClickRefresh'");
    view.setOnClickListener(new MyOrderDetailRefreshClickListener(this, target));
    view = finder.findRequiredView(source, R.id.amod_call_bt, "method 'onClickCallCinemaPhoneBtn'");
    view.setOnClickListener(new MyOrderDetailCallPhoneClickListener(this, target));
  }

  /**
   * The nulled fields match those assigned in bind. The listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.errorMessageTv = null;
    target.contentLayout = null;
    target.statusTv = null;
    target.payLayout = null;
    target.timerTv = null;
    target.filmLayout = null;
    target.filmNameTv = null;
    target.showTv = null;
    target.seatsTv = null;
    target.goodsLayout = null;
    target.goodsTv = null;
    target.codesTv = null;
    target.cinemaNameTv = null;
    target.amountTv = null;
    target.cancelBt = null;
    target.buyBt = null;
    target.refundBt = null;
  }
}
