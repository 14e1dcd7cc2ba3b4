/*
 * Rx predicate that resetSelection uses to pick out goods whose id and type both equal the tapped
 * row's holder; a good with the same id but a different type is left unchanged.
 */
package com.quanonix.ticket.app.presenter.goods;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.adapter.GoodsGroupAdapter;

import rx.functions.Func1;

class GoodsMatchFilter implements Func1{
    final GoodsListPresenter presenter;
    final GoodsGroupAdapter.ItemInfo holder;

    GoodsMatchFilter(GoodsListPresenter presenter, GoodsGroupAdapter.ItemInfo holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    public Boolean matchesGoods(GoodVo goodsVO) {
        return goodsVO.getGoodsId().equals(holder.goodsId) && goodsVO.getType() == holder.type;
    }

    @Override
    public Object call(Object good) {
        return matchesGoods((GoodVo)good);
    }
}
