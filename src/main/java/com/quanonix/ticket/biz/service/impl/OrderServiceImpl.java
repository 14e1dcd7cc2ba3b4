package com.quanonix.ticket.biz.service.impl;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayToolMo;
import com.quanonix.ticket.biz.request.CancelOrderRequest;
import com.quanonix.ticket.biz.request.GetOrderDetailRequest;
import com.quanonix.ticket.biz.request.GetOrdersRequest;
import com.quanonix.ticket.biz.request.PayOrderRequest;
import com.quanonix.ticket.biz.request.RefundOrderRequest;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import java.util.List;

/**
 * OrderService through the gateway.
 */
public class OrderServiceImpl implements OrderService {

    @Override
    public void getOrders(int requestId, String orderStatus, ServiceCallback<List<OrderMo>> callback) {
        ShawshankClient.send(requestId, new GetOrdersRequest(orderStatus), new TypeToken<List<OrderMo>>() {
        }.getType(), callback);
    }

    @Override
    public void getOrderDetail(int requestId, String orderId, String orderType, ServiceCallback<OrderMo> callback) {
        ShawshankClient.send(requestId, new GetOrderDetailRequest(orderId, orderType), OrderMo.class, callback);
    }

    @Override
    public void cancelOrder(int requestId, String orderId, ServiceCallback<OrderMo> callback) {
        ShawshankClient.send(requestId, new CancelOrderRequest(orderId), OrderMo.class, callback);
    }

    @Override
    public void refundOrder(int requestId, String orderId, ServiceCallback<OrderMo> callback) {
        ShawshankClient.send(requestId, new RefundOrderRequest(orderId), OrderMo.class, callback);
    }

    @Override
    public void payOrder(int requestId, String orderId, PayToolMo payTool, ServiceCallback<OrderResultMo> callback) {
        ShawshankClient.send(requestId, new PayOrderRequest(orderId, payTool.payToolId, payTool.payToolPlatformType),
                OrderResultMo.class, callback);
    }

    @Override
    public void cancel(int requestId) {
        ShawshankClient.cancel(requestId);
    }
}
