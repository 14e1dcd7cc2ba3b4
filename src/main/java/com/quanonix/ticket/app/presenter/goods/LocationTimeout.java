package com.quanonix.ticket.app.presenter.goods;

class LocationTimeout implements rx.functions.Action1 {

    final LocationPresenter presenter;

    LocationTimeout(LocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a Long, otherwise the cast throws.
        onTimeout((Long) o);
    }

    public void onTimeout(Long aLong) {
        presenter.finishActivity();
    }
}
