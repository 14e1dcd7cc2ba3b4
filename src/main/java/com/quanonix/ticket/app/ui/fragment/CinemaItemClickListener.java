/*
 * Passes every argument of a list row click unchanged to the fragment's onCinemaItemSelected, and
 * also keeps the binder that created it.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the cinema list.
 */
class CinemaItemClickListener implements AdapterView.OnItemClickListener {
    final CinemaFragment$$ViewBinder binder;
    final CinemaFragment fragment;

    CinemaItemClickListener(CinemaFragment$$ViewBinder binder, CinemaFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onCinemaItemSelected(parent, view, position, id);
    }
}
