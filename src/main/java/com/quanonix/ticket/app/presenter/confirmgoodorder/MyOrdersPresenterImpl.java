/*
 * Loads paid orders for tab 0 and unpaid orders for tab 1 from the OrderService and keeps the last
 * answer for each tab. A loading flag per tab stops a second request for that tab while one is
 * pending. The flags are cleared only through their setters or cancelRequests, not by
 * receiveOrders. Each request's callback gets this presenter, the tab number and showDialog, and
 * receiveOrders stores the converted orders and tells the view. init must run before any load,
 * since it sets view and orderService.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import android.content.Intent;
import android.os.Bundle;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.order.MyOrdersPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrdersVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.service.impl.OrderServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads each tab's orders from the server and hands them to the view: a list, the no-orders panel
 * or the error panel.
 */
public class MyOrdersPresenterImpl implements MyOrdersPresenter {

    AMyOrdersVInterface view;
    private OrderService orderService;
    List<OrderVo> paidOrders = new ArrayList<>();
    List<OrderVo> unpaidOrders = new ArrayList<>();
    boolean paidOrdersLoading;
    boolean unpaidOrdersLoading;
    boolean destroyed;

    @Override
    public void init(AMyOrdersVInterface view, Bundle savedInstanceState, Intent intent) {
        this.view = view;
        orderService = (OrderService) ShawshankServiceManager.getSafeShawshankService(OrderService.class.getName(),
                OrderServiceImpl.class.getName());
    }

    /**
     * Nothing to restore: onResume reloads the visible tab.
     */
    @Override
    public void onViewResume() {
    }

    @Override
    public void setPaidOrdersLoading(boolean loading) {
        paidOrdersLoading = loading;
    }

    @Override
    public void setUnpaidOrdersLoading(boolean loading) {
        unpaidOrdersLoading = loading;
    }

    @Override
    public void loadPaidOrders(boolean showDialog) {
        // While the flag is true the call does nothing, so a flag that is never cleared blocks
        // every later load of that tab.
        if (!paidOrdersLoading) {
            paidOrdersLoading = true;
            // The tab number given to the callback follows receiveOrders' convention: 0 for paid,
            // 1 for unpaid.
            orderService.getOrders(hashCode(), OrderMo.STATUS_PAID, new OrderListCallback(this, 0, showDialog));
        }
    }

    @Override
    public void loadUnpaidOrders(boolean showDialog) {
        if (!unpaidOrdersLoading) {
            unpaidOrdersLoading = true;
            orderService.getOrders(hashCode(), OrderMo.STATUS_UNPAID, new OrderListCallback(this, 1, showDialog));
        }
    }

    @Override
    public OrderVo getOrder(int tab, int position) {
        List<OrderVo> orders = tab == 0 ? paidOrders : unpaidOrders;
        // Any tab other than 0 reads the unpaid list. A negative or out-of-range position returns
        // null instead of throwing.
        return position >= 0 && position < orders.size() ? orders.get(position) : null;
    }

    @Override
    public void handleOrderClick(OrderVo orderVo) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderVo.getOrderId());
        bundle.putString("orderType", orderVo.getOrderType());
        view.gotoOrderDetail(bundle);
    }

    @Override
    public void cancelRequests() {
        // Both tabs' requests share the hashCode tag, so both are cancelled and both flags reset
        // together.
        orderService.cancel(hashCode());
        paidOrdersLoading = false;
        unpaidOrdersLoading = false;
    }

    /**
     * The lists are not kept: they reload on every resume.
     */
    @Override
    public Bundle saveState(Bundle outState) {
        return outState;
    }

    @Override
    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    /**
     * An answer for tab 0 (paid) or 1 (unpaid).
     */
    void receiveOrders(int tab, List<OrderMo> mos) {
        List<OrderVo> orders = new ArrayList<>();
        // An empty answer still replaces the stored list, so getOrder then returns null for every
        // position of that tab. noOrders receives no tab number.
        for (OrderMo mo : mos) {
            orders.add(new OrderVo(mo));
        }
        if (tab == 0) {
            paidOrders = orders;
        } else {
            unpaidOrders = orders;
        }
        if (orders.isEmpty()) {
            view.noOrders();
        } else if (tab == 0) {
            view.receivePaidOrders(orders);
        } else {
            view.receiveUnpaidOrders(orders);
        }
    }
}
