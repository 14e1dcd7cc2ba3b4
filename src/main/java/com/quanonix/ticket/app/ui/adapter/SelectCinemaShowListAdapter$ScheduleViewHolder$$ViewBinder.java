/*
 * Uses ButterKnife to bind a show row into a ScheduleViewHolder. bind finds the show time, hall,
 * film info, buy button and show layout; findRequiredView fails with a message naming the missing
 * field when an id is not in the layout. The buy button and the whole show layout each get a click
 * listener built from this binder and the holder, and both lookup messages name
 * onClickBtnBuyTicket. unbind sets every bound field back to null.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

public class SelectCinemaShowListAdapter$ScheduleViewHolder$$ViewBinder<T extends SelectCinemaShowListAdapter.ScheduleViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        target.tvShowTime = finder.castView(finder.findRequiredView(source, R.id.tv_show_time, "field 'tvShowTime'"), R.id.tv_show_time, "field 'tvShowTime'");
        target.tvHallName = finder.castView(finder.findRequiredView(source, R.id.tv_hall_name, "field 'tvHallName'"), R.id.tv_hall_name, "field 'tvHallName'");
        target.tvFilmInfo = finder.castView(finder.findRequiredView(source, R.id.tv_film_info, "field 'tvFilmInfo'"), R.id.tv_film_info, "field 'tvFilmInfo'");
        view = finder.findRequiredView(source, R.id.btn_buy_ticket, "field 'btnBuyTicket' and method 'onClickBtnBuyTicket'");
        target.btnBuyTicket = finder.castView(view, R.id.btn_buy_ticket, "field 'btnBuyTicket'");
        // The listener gets the target holder, so clicks act on whatever show that holder was last
        // given.
        view.setOnClickListener(new ScheduleBuyClickListener(this, target));
        view = finder.findRequiredView(source, R.id.layout_show, "field 'layoutShow' and method 'onClickBtnBuyTicket'");
        target.layoutShow = view;
        view.setOnClickListener(new ShowBuyClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder outlive its views without keeping them.
        target.tvShowTime = null;
        target.tvHallName = null;
        target.tvFilmInfo = null;
        target.btnBuyTicket = null;
        target.layoutShow = null;
    }
}
