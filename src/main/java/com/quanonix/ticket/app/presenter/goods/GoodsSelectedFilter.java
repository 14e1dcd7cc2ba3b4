/*
 * Rx predicate that passes goods with a positive count, so that goToConfirm collects only the
 * goods the user chose.
 */
package com.quanonix.ticket.app.presenter.goods;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import rx.functions.Func1;

class GoodsSelectedFilter implements Func1 {
    final GoodsListPresenter presenter;

    GoodsSelectedFilter(GoodsListPresenter presenter) {this.presenter = presenter;}

    public Boolean isSelected(GoodVo goodsVO) {
        return goodsVO.getSelectCount() > 0;
    }

    @Override
    public Object call(Object good) {
        return isSelected((GoodVo)good);
    }
}
