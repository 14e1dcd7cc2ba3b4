/*
 * Rx action that turns each selected good into an OrderGoodVO and appends it, with the good's id,
 * to two lists that goToConfirm owns, keeping the two lists index-aligned.
 */
package com.quanonix.ticket.app.presenter.goods;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OrderGoodVO;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class OrderGoodsCollector implements Action1 {
    final GoodsListPresenter presenter;
    final List orderGoods;
    final ArrayList goodsIds;

    OrderGoodsCollector(GoodsListPresenter presenter, List orderGoods, ArrayList goodsIds) {
        this.presenter = presenter;
        this.orderGoods = orderGoods;
        this.goodsIds = goodsIds;
    }

    public void addOrderGood(GoodVo vo) {
        orderGoods.add(new OrderGoodVO(vo));
        goodsIds.add(vo.getGoodsId());
    }

    @Override
    public void call(Object good) {
        addOrderGood((GoodVo) good);
    }
}
