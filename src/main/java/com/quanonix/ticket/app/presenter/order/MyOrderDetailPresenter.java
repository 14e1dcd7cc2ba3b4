package com.quanonix.ticket.app.presenter.order;

import android.content.Intent;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrderDetailVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.impl.OrderServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseApplication;

/**
 * The order named by the extras "orderId" and "orderType": loads it, cancels (after the confirm
 * dialog), refunds or pays it, and shows its codes. "should_back_to_main" sends back to the main
 * screen.
 */
public class MyOrderDetailPresenter {

    AMyOrderDetailVInterface view;
    private OrderService orderService;
    private String orderId;
    private String orderType;
    private boolean shouldBackToMain;
    OrderVo order;

    public void init(AMyOrderDetailVInterface view, Intent intent) {
        this.view = view;
        orderId = intent.getStringExtra("orderId");
        orderType = intent.getStringExtra("orderType");
        shouldBackToMain = intent.getBooleanExtra("should_back_to_main", false);
        orderService = (OrderService) ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(),
                OrderServiceImpl.class.getName());
    }

    public void loadOrder() {
        orderService.getOrderDetail(hashCode(), orderId, orderType, new OrderDetailCallback(this, null));
    }

    public void cancelOrder() {
        view.showCancelDialog();
    }

    /**
     * The cancel dialog was confirmed.
     */
    public void handleDialogConfirm() {
        orderService.cancelOrder(hashCode(), orderId,
                new OrderDetailCallback(this, TicketBaseApplication.getStr(R.string.order_canceled)));
    }

    /**
     * The code dialog was cancelled.
     */
    public void handleDialogCancel() {
        view.dismissDialog();
    }

    /**
     * The pay time ran out: the server has canceled the order, so it is loaded again.
     */
    public void handleTimerFinish() {
        loadOrder();
    }

    public void refundOrder() {
        orderService.refundOrder(hashCode(), orderId,
                new OrderDetailCallback(this, TicketBaseApplication.getStr(R.string.order_refunded)));
    }

    public void buyOrder() {
        view.showPayTools(order.getPayToolNames());
    }

    /**
     * Pays with the pay tool at index of the order's pay tools.
     */
    public void payOrder(int index) {
        orderService.payOrder(hashCode(), orderId, order.getPayTools().get(index), new PayOrderCallback(this));
    }

    public void showCodes() {
        view.showCodeDialog(order.getCodes());
    }

    public void callCinema() {
        view.dialPhone(order.getCinemaPhone());
    }

    public void back() {
        if (shouldBackToMain) {
            view.goBackToMain();
        }
        view.close();
    }

    public void release() {
        orderService.cancel(hashCode());
    }
}
