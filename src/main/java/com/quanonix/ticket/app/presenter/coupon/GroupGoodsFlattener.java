/*
 * RxJava flatMap function for GoodsSelectViewModel.updateGroup. It turns each GoodCategoryVo into
 * an Observable of its goods, so the goods of all categories reach CandidateCollector as one
 * stream.
 */
package com.quanonix.ticket.app.presenter.coupon;

import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import rx.Observable;
import rx.functions.Func1;

class GroupGoodsFlattener implements Func1 {
    final GoodsSelectViewModel owner;

    GroupGoodsFlattener(GoodsSelectViewModel owner) {
        this.owner=owner;
    }

    @Override
    public Object call(Object o) {
        return flattenGroup((GoodCategoryVo)o);
    }

    public Observable<GoodVo> flattenGroup(GoodCategoryVo category) {
        return Observable.from(category.getGoods());
    }
}
