/*
 * An Rx action run over every option of one category. The option whose goodsId equals the chosen
 * option's goodsId is selected, and every other option is cleared, so each category has a single
 * choice.
 */
package com.quanonix.ticket.app.ui.adapter;

import rx.functions.Action1;

class GoodsSelectionUpdater implements Action1 {
    final OptionalGoodsAdapter.CategoryGroup category;
    final OptionalGoodsAdapter.GoodsOption chosen;

    GoodsSelectionUpdater(OptionalGoodsAdapter.CategoryGroup category, OptionalGoodsAdapter.GoodsOption chosen) {
        this.category = category;
        this.chosen = chosen;
    }

    @Override
    public void call(Object option) {
        updateGoodsSelection((OptionalGoodsAdapter.GoodsOption) option);
    }

    public void updateGoodsSelection(OptionalGoodsAdapter.GoodsOption option) {
        // Options are matched by goodsId, not by object identity. Any option that shares the
        // chosen option's id is therefore selected too.
        if (option.goodsId.equals(chosen.goodsId))
            option.setSelected(true);
        else
            option.setSelected(false);
    }
}
