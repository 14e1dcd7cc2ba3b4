/*
 * The action run by the timer set in startLocation. When the timer fires, it calls stopLocation
 * and ends locating that never got a complete fix.
 */
package com.quanonix.ticket.app.presenter.goods;

class LocationTimeout implements rx.functions.Action1 {

    final LocationPresenter presenter;

    LocationTimeout(LocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object tick) {
        onTimeout((Long) tick);
    }

    public void onTimeout(Long tick) {
        presenter.stopLocation();
    }
}
