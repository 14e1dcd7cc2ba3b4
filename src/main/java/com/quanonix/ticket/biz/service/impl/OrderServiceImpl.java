/*
 * Implements OrderService over ShawshankClient. Most calls send one request and hand the caller's
 * callback straight to the client. Ticket and goods order creation share createOrder, which wraps
 * the callback so that an order created but not paid becomes a failure. The parse types for the
 * coupon and card lists are built once and kept in static fields, and cancel passes the request id
 * on to ShawshankClient.cancel.
 */
package com.quanonix.ticket.biz.service.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.model.PayToolMo;
import com.quanonix.ticket.biz.request.CancelOrderRequest;
import com.quanonix.ticket.biz.request.GetGoodsCouponsRequest;
import com.quanonix.ticket.biz.request.GetOrderDetailRequest;
import com.quanonix.ticket.biz.request.GetOrdersRequest;
import com.quanonix.ticket.biz.request.PayOrderRequest;
import com.quanonix.ticket.biz.request.RefundOrderRequest;
import com.quanonix.ticket.biz.requestMo.CreateGoodsOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.CreateTicketOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.biz.requestMo.GetPayInfoRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.common.shawshank.BaseRequest;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.shawshank.ServiceListCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * OrderService through the gateway.
 */
public class OrderServiceImpl implements OrderService {

    /**
     * Built once and shared by getCoupons and getGoodsCoupons; a TypeToken keeps the CouponMo
     * element type that a Class literal would lose.
     */
    private static final Type COUPONS = new TypeToken<List<CouponMo>>() { }.getType();
    /**
     * The type of the member-card list that a failed order creation may carry; createOrder passes
     * it to send as a second type.
     */
    private static final Type CARDS = new TypeToken<List<MemberCardMo>>() { }.getType();

    @Override
    public void getPayInfo(int requestId, GetPayInfoRequestMo request, ServiceCallback<PayInfoMo> callback) {
        // request must not be null, because the result of its getPayInfoRequest() is what gets
        // sent.
        ShawshankClient.send(requestId, request.getPayInfoRequest(), PayInfoMo.class, callback);
    }

    @Override
    public void getCoupons(int requestId, GetCouponsRequestMo request, ServiceCallback<List<CouponMo>> callback) {
        ShawshankClient.send(requestId, request.getRequest(), COUPONS, callback);
    }

    @Override
    public void getGoodsCoupons(int requestId, String cinemaLinkId, ArrayList<String> goodsIds, ServiceCallback<List<CouponMo>> callback) {
        ShawshankClient.send(requestId, new GetGoodsCouponsRequest(cinemaLinkId, goodsIds), COUPONS, callback);
    }

    @Override
    public void getCoupon(int requestId, GetCouponRequestMo request, ServiceCallback<CouponMo> callback) {
        ShawshankClient.send(requestId, request.getRequest(), CouponMo.class, callback);
    }

    @Override
    public void createTicketOrder(int requestId, Context context, CreateTicketOrderRequestMo request, String totalPrice,
                                  ServiceListCallback<OrderResultMo, List<MemberCardMo>> callback) {
        // The ticket and goods paths differ only in which request the model builds; both go
        // through createOrder.
        createOrder(requestId, context, request.getTicketOrderRequest(), callback);
    }

    @Override
    public void createGoodsOrder(int requestId, Context context, CreateGoodsOrderRequestMo request, String totalPrice,
                                 ServiceListCallback<OrderResultMo, List<MemberCardMo>> callback) {
        createOrder(requestId, context, request.getGoodsOrderRequest(), callback);
    }

    /**
     * The server creates the order and pays it with coupons, points and member cards. What is
     * left for Alipay or WeChat stays unpaid: their payment is billing, which the stand-in does
     * not carry out, so such an order is reported as created but not paid.
     */
    private void createOrder(int requestId, final Context context, BaseRequest request,
                             final ServiceListCallback<OrderResultMo, List<MemberCardMo>> callback) {
        // This overload of send takes both OrderResultMo.class and CARDS, to parse the success
        // answer and the failure's card list; the caller's callback is wrapped instead of passed
        // directly.
        ShawshankClient.send(requestId, request, OrderResultMo.class, CARDS, new ServiceListCallback<OrderResultMo, List<MemberCardMo>>() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(OrderResultMo result) {
                // A success with orderSuccessNotPayYet set is turned into a failure, so
                // callback.onSuccess only receives results with that flag unset.
                if (result.orderSuccessNotPayYet) {
                    // The failure carries RESULT_ORDER_NOT_PAID, client code 0 and no cards, with
                    // a message joining the order id and the pay_not_finished text by "|". For
                    // order id 1024 the message is "1024|" followed by that text, so splitting at
                    // the first "|" gives the id back. Reading that text is why createOrder needs
                    // the Context.
                    callback.onFailure(RESULT_ORDER_NOT_PAID, 0, result.orderId + "|" + context.getString(R.string.pay_not_finished), null);
                } else {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(int resultCode, int clientCode, String msg, List<MemberCardMo> cards) {
                // Other failures pass through unchanged, together with any card list the client
                // parsed.
                callback.onFailure(resultCode, clientCode, msg, cards);
            }
        });
    }


    @Override
    public void getOrders(int requestId, String orderStatus, ServiceCallback<List<OrderMo>> callback) {
        // orderStatus goes into GetOrdersRequest as given, and a new TypeToken is made on each
        // call to parse the list.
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
        // payTool must not be null, because its id and platform type are read into the request.
        // The answer reaches the caller unchanged, so an orderSuccessNotPayYet result is not
        // turned into a failure here as it is in createOrder.
        ShawshankClient.send(requestId, new PayOrderRequest(orderId, payTool.payToolId, payTool.payToolPlatformType),
                OrderResultMo.class, callback);
    }

    @Override
    public void resume() {
    }

    @Override
    public void cancel(int requestId) {
        ShawshankClient.cancel(requestId);
    }
}
