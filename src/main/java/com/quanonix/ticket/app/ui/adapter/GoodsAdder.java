/*
 * An Rx action that turns each emitted GoodVo into a GoodsOption linked to one CategoryGroup and
 * appends it to that group's goods, so options keep the order they were emitted in.
 */
package com.quanonix.ticket.app.ui.adapter;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import rx.functions.Action1;

class GoodsAdder implements Action1 {
    final OptionalGoodsAdapter.CategoryGroup category;
    final OptionalGoodsAdapter adapter;

    GoodsAdder(OptionalGoodsAdapter.CategoryGroup category, OptionalGoodsAdapter adapter) {
        this.category = category;
        this.adapter = adapter;
    }

    @Override
    public void call(Object goods) {
        addGoods((GoodVo) goods);
    }

    public void addGoods(GoodVo vo) {
        category.goods.add(adapter.new GoodsOption(category, vo));
    }
}
