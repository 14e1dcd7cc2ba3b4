package com.quanonix.ticket.biz.service;

import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayToolMo;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

import java.util.List;

/**
 * Orders: the account's order list, an order's detail, and cancelling, refunding and paying an
 * order. Each call takes a request id; cancel(id) drops what is still pending under it.
 */
public interface OrderService {

    /**
     * orderStatus is OrderMo.STATUS_UNPAID for the unpaid orders, STATUS_PAID for the bought ones.
     */
    void getOrders(int requestId, String orderStatus, ServiceCallback<List<OrderMo>> callback);

    void getOrderDetail(int requestId, String orderId, String orderType, ServiceCallback<OrderMo> callback);

    void cancelOrder(int requestId, String orderId, ServiceCallback<OrderMo> callback);

    void refundOrder(int requestId, String orderId, ServiceCallback<OrderMo> callback);

    /**
     * A member card pays at once; third-party payment answers orderSuccessNotPayYet.
     */
    void payOrder(int requestId, String orderId, PayToolMo payTool, ServiceCallback<OrderResultMo> callback);

    void cancel(int requestId);
}
