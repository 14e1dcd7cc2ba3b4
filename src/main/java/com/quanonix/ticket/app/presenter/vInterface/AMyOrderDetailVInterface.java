package com.quanonix.ticket.app.presenter.vInterface;

import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.biz.model.OrderMo;

import java.util.List;

/**
 * The order detail screen as its presenter drives it.
 */
public interface AMyOrderDetailVInterface {

    void showLoadingDialog(String message);

    void cancelLoadingDialog();

    void showOrder(OrderVo order);

    void showLoadFail(String error);

    void showTips(String tips);

    /**
     * Asks whether to cancel the order; confirming reaches handleDialogConfirm.
     */
    void showCancelDialog();

    void showPayTools(String[] names);

    /**
     * The codes, one page each.
     */
    void showCodeDialog(List<OrderMo.CodeMo> codes);

    void dismissDialog();

    void dialPhone(String phone);

    void goBackToMain();

    void close();
}
