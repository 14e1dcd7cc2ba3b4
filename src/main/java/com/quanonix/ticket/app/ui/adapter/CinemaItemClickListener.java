/*
 * Forwards a click on a SelectCinemaShowListAdapter.ViewHolder row to that holder's
 * onClickCinemaItemBtn method. DebouncingOnClickListener drops a repeat click that comes right
 * after an accepted one.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CinemaItemClickListener extends DebouncingOnClickListener {
    final SelectCinemaShowListAdapter.ViewHolder holder;
    final SelectCinemaShowListAdapter$ViewHolder$$ViewBinder binder;

    CinemaItemClickListener(SelectCinemaShowListAdapter$ViewHolder$$ViewBinder binder, SelectCinemaShowListAdapter.ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onClickCinemaItemBtn(v);
    }
}
