/*
 * Forwards a click on a SelectCinemaShowListAdapter.ViewHolder row to that holder's onClickCatalog
 * method. DebouncingOnClickListener drops a repeat click that arrives too soon after an accepted
 * one.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CatalogClickListener extends DebouncingOnClickListener {
    final SelectCinemaShowListAdapter.ViewHolder holder;
    final SelectCinemaShowListAdapter$ViewHolder$$ViewBinder binder;

    CatalogClickListener(SelectCinemaShowListAdapter$ViewHolder$$ViewBinder binder, SelectCinemaShowListAdapter.ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        holder.onClickCatalog(v);
    }
}
