/*
 * Rx action run for each good that GoodsMatchFilter passes. It clears the good's selection and
 * then has the presenter rebuild or update the goods list adapter.
 */
package com.quanonix.ticket.app.presenter.goods;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.adapter.GoodsGroupAdapter;

import rx.functions.Action1;

class GoodRemovalAction implements Action1{

    final GoodsListPresenter presenter;
    final GoodsGroupAdapter.ItemInfo holder;

    GoodRemovalAction(GoodsListPresenter presenter, GoodsGroupAdapter.ItemInfo holder) {
        this.presenter = presenter;
        this.holder = holder;
    }

    public void applyRemoval(GoodVo vo) {
        // A good without options loses its whole count. A good with options drops only the
        // selection recorded in the tapped row's holder.
        if (holder.options == null) {
            vo.setSelectCount(0);
        } else {
            vo.removeCurrentSelection(holder.selection);
        }

        // The adapter is refreshed once for each matching good, not once per reset.
        presenter.refreshAdapter();
    }

    @Override
    public void call(Object good) {
        applyRemoval((GoodVo)good);
    }
}
