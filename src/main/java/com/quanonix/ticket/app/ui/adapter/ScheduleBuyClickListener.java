/*
 * Forwards a click on a SelectCinemaShowListAdapter.ScheduleViewHolder to that holder's
 * onClickBtnBuyTicket method. DebouncingOnClickListener drops a repeated click that follows an
 * accepted one too closely.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ScheduleBuyClickListener extends DebouncingOnClickListener {
    final SelectCinemaShowListAdapter.ScheduleViewHolder holder;
    final SelectCinemaShowListAdapter$ScheduleViewHolder$$ViewBinder binder;

    ScheduleBuyClickListener(SelectCinemaShowListAdapter$ScheduleViewHolder$$ViewBinder binder, SelectCinemaShowListAdapter.ScheduleViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onClickBtnBuyTicket(v);
    }
}
