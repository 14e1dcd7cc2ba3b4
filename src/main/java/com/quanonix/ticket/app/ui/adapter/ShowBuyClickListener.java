/*
 * Sends a debounced click on a SelectCinemaShowListAdapter.ScheduleViewHolder to that holder's
 * onClickBtnBuyTicket method. The same handler is reached through ScheduleBuyClickListener, and a
 * click too soon after an accepted one is dropped.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * show buy button 的监听器
 */
class ShowBuyClickListener extends DebouncingOnClickListener {
    final SelectCinemaShowListAdapter.ScheduleViewHolder holder;
    final SelectCinemaShowListAdapter$ScheduleViewHolder$$ViewBinder binder;

    ShowBuyClickListener(SelectCinemaShowListAdapter$ScheduleViewHolder$$ViewBinder binder, SelectCinemaShowListAdapter.ScheduleViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onClickBtnBuyTicket(v);
    }
}
