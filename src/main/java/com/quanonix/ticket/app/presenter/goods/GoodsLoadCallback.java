/*
 * Receives the result of each goods query and writes it into the presenter's view model. A cached
 * result fills the view without the loading dialog. The start of a request shows the loading
 * dialog and hides the price message. Success fills and refreshes both the view and the adapter,
 * while failure shows a message and collapses the list.
 */
package com.quanonix.ticket.app.presenter.goods;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.util.CollectionUtils;

class GoodsLoadCallback implements ShawshankCallback<GoodsMo>{
    final GoodsListPresenter presenter;

    GoodsLoadCallback(GoodsListPresenter presenter) {this.presenter = presenter;}

    @Override
    public void onCacheResult(boolean success, GoodsMo goods) {
        // A failed result is ignored here; errors arrive through onFailure.
        if (success) {
            // Unlike onSuccess, this path calls neither refreshDisplay nor refreshAdapter.
            presenter.view.setGoods(goods);
            presenter.view.setExpanded(true);
            presenter.view.updateGroup(goods);
            presenter.view.bindAdapter(presenter.activity, presenter);
        }
    }

    @Override
    public void onRequestStart() {
        LoadingDialogManager.getInstance().show(presenter.activity, TicketBaseApplication.getResString(R.string.load_good_list), false);
        presenter.view.priceInfo.setVisible(false);
        presenter.view.setExpanded(true);
    }

    @Override
    public void onSuccess(GoodsMo goods) {
        LoadingDialogManager.getInstance().dismiss();
        presenter.view.setGoods(goods);
        presenter.view.updateGroup(goods);
        presenter.view.bindAdapter(presenter.activity, presenter);
        presenter.view.refreshDisplay();
        presenter.refreshAdapter();
    }

    @Override
    public void onFailure(int errorCode, int code, String message) {
        LoadingDialogManager.getInstance().dismiss();
        // The server's message is preferred; an empty one falls back to the generic failure
        // string.
        if (!CollectionUtils.getInstance().isEmpty(message)) {
            presenter.view.priceInfo.setMessage(message);
        } else {
            presenter.view.priceInfo.setMessage(TicketBaseApplication.getResString(R.string.get_good_fail));
        }
        presenter.view.priceInfo.setVisible(true);
        // The list is collapsed so that the error message is what remains visible.
        presenter.view.setExpanded(false);
        presenter.view.refreshDisplay();
    }
}
