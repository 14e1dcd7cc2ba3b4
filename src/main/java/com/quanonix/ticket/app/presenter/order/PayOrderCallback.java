package com.quanonix.ticket.app.presenter.order;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

/**
 * Paying an unpaid order: a card payment is done at once; third-party payment is not finished
 * yet. Either way the order is loaded again to show its state.
 */
class PayOrderCallback extends ServiceCallback<OrderResultMo> {

    private final MyOrderDetailPresenter presenter;

    PayOrderCallback(MyOrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        presenter.view.showLoadingDialog(null);
    }

    @Override
    public void onSuccess(OrderResultMo result) {
        presenter.view.cancelLoadingDialog();
        presenter.view.showTips(TicketBaseApplication.getStr(result.orderSuccessNotPayYet ? R.string.order_not_paid
                : R.string.order_paid));
        presenter.loadOrder();
    }

    @Override
    public void onFailure(int resultCode, int clientCode, String msg) {
        presenter.view.cancelLoadingDialog();
        presenter.view.showTips(msg);
    }
}
