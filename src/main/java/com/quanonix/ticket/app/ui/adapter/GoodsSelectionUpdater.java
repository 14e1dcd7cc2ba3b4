package com.quanonix.ticket.app.ui.adapter;

import rx.functions.Action1;

class GoodsSelectionUpdater implements Action1 {
    final OptionalGoodsAdapter.CategoryGroup category;
    final OptionalGoodsAdapter.GoodsOption goods;

    GoodsSelectionUpdater(OptionalGoodsAdapter.CategoryGroup category, OptionalGoodsAdapter.GoodsOption goods) {
        this.category = category;
        this.goods = goods;
    }

    @Override
    public void call(Object o) {
        updateGoodsSelection((OptionalGoodsAdapter.GoodsOption) o);
    }

    /**
     * Selects the option when its goodsId equals the chosen one's, otherwise deselects it. Options
     * sharing that goodsId all end up selected. A null goodsId on the option throws.
     */
    public void updateGoodsSelection(OptionalGoodsAdapter.GoodsOption option) {
        if (option.goodsId.equals(goods.goodsId))
            option.setSelected(true);
        else
            option.setSelected(false);
    }
}
