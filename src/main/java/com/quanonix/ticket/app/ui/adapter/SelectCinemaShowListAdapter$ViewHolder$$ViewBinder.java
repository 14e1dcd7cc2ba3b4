/*
 * Uses ButterKnife to bind a cinema group row into a ViewHolder. bind finds the catalog text,
 * cinema name, address and cinema item layout, and a missing id makes findRequiredView fail with a
 * message naming the field. The catalog text and the cinema item layout get click listeners built
 * from this binder and the holder; the lookup messages name onClickCatalog and
 * onClickCinemaItemBtn. unbind sets the four view fields back to null.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

public class SelectCinemaShowListAdapter$ViewHolder$$ViewBinder<T extends SelectCinemaShowListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_catalog, "field 'tvCatalog' and method 'onClickCatalog'");
        target.tvCatalog = finder.castView(view, R.id.tv_catalog, "field 'tvCatalog'");
        // The catalog listener is attached to the same view that was cast into tvCatalog.
        view.setOnClickListener(new CatalogClickListener(this, target));
        target.tvCinemaName = finder.castView(finder.findRequiredView(source, R.id.tv_cinema_name, "field 'tvCinemaName'"), R.id.tv_cinema_name, "field 'tvCinemaName'");
        target.tvCinemaAddress = finder.castView(finder.findRequiredView(source, R.id.tv_cinema_address, "field 'tvCinemaAddress'"), R.id.tv_cinema_address, "field 'tvCinemaAddress'");
        view = finder.findRequiredView(source, R.id.layout_cinema_item, "field 'layoutCinemaItem' and method 'onClickCinemaItemBtn'");
        target.layoutCinemaItem = view;
        view.setOnClickListener(new CinemaItemClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the holder outlive its views without keeping them.
        target.tvCatalog = null;
        target.tvCinemaName = null;
        target.tvCinemaAddress = null;
        target.layoutCinemaItem = null;
    }
}
