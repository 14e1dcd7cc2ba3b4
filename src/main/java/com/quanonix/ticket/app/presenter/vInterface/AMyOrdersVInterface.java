package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.presenter.vModel.OrderVo;

import java.util.List;

/**
 * The my-orders screen as its presenter drives it: tab 0 the paid orders, tab 1 the unpaid ones.
 */
public interface AMyOrdersVInterface {

    Activity getContext();

    void showLoadingDialog(String message);

    void cancelLoadingDialog();

    Intent getGoToMyOrderDetailIntent();

    void goBackToMain();

    void loadingPaidOrders();

    void receivePaidOrders(List<OrderVo> items);

    void loadingUnpaidOrders();

    void receiveUnpaidOrders(List<OrderVo> items);

    /**
     * The error panel with a refresh button; an empty error shows the generic failure text.
     */
    void loadMyOrdersFail(String error);

    /**
     * The panel telling there are no orders, without a refresh button.
     */
    void noOrders();

    void showTips(String tips);

    void gotoOrderDetail(Bundle bundle);

    void gotoSuccess(Bundle bundle);
}
