/*
 * Action used by computeSelectedCount to add each emitted good's select count into the owner's
 * totalSelected, which the caller resets to 0 first.
 */
package com.quanonix.ticket.app.presenter.coupon;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import rx.functions.Action1;

class SelectCountAccumulator implements Action1 {
    final GoodsSelectViewModel owner;

    SelectCountAccumulator(GoodsSelectViewModel owner) {
        this.owner=owner;
    }

    @Override
    public void call(Object o) {
        addSelectCount((GoodVo)o);
    }

    public void addSelectCount(GoodVo good) {
        owner.totalSelected = owner.totalSelected + good.getSelectCount();
    }
}
