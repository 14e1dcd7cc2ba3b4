/*
 * Appends each GoodVo from the owner's flattened categories to the owner's goodVos list.
 */
package com.quanonix.ticket.app.presenter.coupon;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import rx.functions.Action1;

class CandidateCollector implements Action1 {
    final GoodsSelectViewModel owner;

    CandidateCollector(GoodsSelectViewModel owner) {
        this.owner=owner;
    }

    @Override
    public void call(Object o) {
        collectCandidate((GoodVo)o);
    }

    public void collectCandidate(GoodVo good) {
        owner.goodVos.add(good);
        // Replaces the previous selection with the new instance that isTheSame matches, so the
        // selection carries across a rebuild of goodVos.
        if(owner.selectedGood!=null&&owner.selectedGood.isTheSame(good)){
            owner.selectedGood=good;
        }
    }
}
