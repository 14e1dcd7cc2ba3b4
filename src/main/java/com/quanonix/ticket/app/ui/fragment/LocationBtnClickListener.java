/*
 * Passes each debounced tap on its view straight to the CinemaFragment given at construction by
 * calling onClickLocationBtn; the tapped view itself is not passed on.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tap on the cinema tab's city button.
 */
class LocationBtnClickListener extends DebouncingOnClickListener {
    final CinemaFragment$$ViewBinder binder;
    final CinemaFragment fragment;

    LocationBtnClickListener(CinemaFragment$$ViewBinder binder, CinemaFragment target) {
        this.binder = binder;
        this.fragment = target;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickLocationBtn();
    }
}
