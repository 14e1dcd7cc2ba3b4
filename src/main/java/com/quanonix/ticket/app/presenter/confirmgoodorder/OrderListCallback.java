/*
 * Loads one tab of the order list for MyOrdersPresenterImpl. onStart shows the dialog when asked
 * and marks the tab as loading on the view. Success then hands the orders to receiveOrders, and
 * failure shows the message. Both outcomes first clear the tab's loading flag on the presenter,
 * even after it is destroyed, so a later load is not blocked.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

import java.util.List;

/**
 * One tab's order list (0 paid, 1 unpaid) for MyOrdersPresenterImpl. Answers arriving after the
 * screen was destroyed are dropped.
 */
class OrderListCallback extends ServiceCallback<List<OrderMo>> {

    private final MyOrdersPresenterImpl presenter;
    private final int tab;
    private final boolean showDialog;

    OrderListCallback(MyOrdersPresenterImpl presenter, int tab, boolean showDialog) {
        this.presenter = presenter;
        this.tab = tab;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        if (showDialog) {
            presenter.view.showLoadingDialog(null);
        }
        // Any tab other than 0 counts as the unpaid one.
        if (tab == 0) {
            presenter.view.loadingPaidOrders();
        } else {
            presenter.view.loadingUnpaidOrders();
        }
    }

    @Override
    public void onSuccess(List<OrderMo> result) {
        finish();
        if (!presenter.destroyed) {
            presenter.receiveOrders(tab, result);
        }
    }

    @Override
    public void onFailure(int resultCode, int clientCode, String msg) {
        finish();
        if (!presenter.destroyed) {
            presenter.view.loadMyOrdersFail(msg);
        }
    }

    private void finish() {
        if (tab == 0) {
            presenter.paidOrdersLoading = false;
        } else {
            presenter.unpaidOrdersLoading = false;
        }
        // The dialog is only cancelled when this callback opened it and the view still exists.
        if (showDialog && !presenter.destroyed) {
            presenter.view.cancelLoadingDialog();
        }
    }
}
