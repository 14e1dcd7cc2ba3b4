package com.quanonix.ticket.app.presenter.order;

import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

/**
 * An answer that is the order (its detail, or the order after a cancel or a refund): shows it,
 * with the tip for the action when there is one. A failed load shows the failure panel; a failed
 * action shows the server's message.
 */
class OrderDetailCallback extends ServiceCallback<OrderMo> {

    private final MyOrderDetailPresenter presenter;
    private final String successTip;

    OrderDetailCallback(MyOrderDetailPresenter presenter, String successTip) {
        this.presenter = presenter;
        this.successTip = successTip;
    }

    @Override
    public void onStart() {
        presenter.view.showLoadingDialog(null);
    }

    @Override
    public void onSuccess(OrderMo result) {
        presenter.view.cancelLoadingDialog();
        presenter.order = new OrderVo(result);
        presenter.view.showOrder(presenter.order);
        if (successTip != null) {
            presenter.view.showTips(successTip);
        }
    }

    @Override
    public void onFailure(int resultCode, int clientCode, String msg) {
        presenter.view.cancelLoadingDialog();
        if (successTip == null) {
            presenter.view.showLoadFail(msg);
        } else {
            presenter.view.showTips(msg);
        }
    }
}
