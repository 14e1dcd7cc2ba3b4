package com.quanonix.ticket.biz.service;

import android.content.Context;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.model.PayToolMo;
import com.quanonix.ticket.biz.requestMo.CreateGoodsOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.CreateTicketOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.biz.requestMo.GetCouponsRequestMo;
import com.quanonix.ticket.biz.requestMo.GetPayInfoRequestMo;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.shawshank.ServiceListCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders: the account's order list, an order's detail, and cancelling, refunding and paying an
 * order; pay info, coupons, and creating ticket and goods orders. Each call takes a request id;
 * cancel(id) drops what is still pending under it.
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

    /**
     * resultCode of a created order whose payment did not complete; the message is
     * "orderId|text".
     */
    int RESULT_ORDER_NOT_PAID = -200;

    void getPayInfo(int requestId, GetPayInfoRequestMo request, ServiceCallback<PayInfoMo> callback);

    void getCoupons(int requestId, GetCouponsRequestMo request, ServiceCallback<List<CouponMo>> callback);

    void getGoodsCoupons(int requestId, String cinemaLinkId, ArrayList<String> goodsIds, ServiceCallback<List<CouponMo>> callback);

    void getCoupon(int requestId, GetCouponRequestMo request, ServiceCallback<CouponMo> callback);

    /**
     * A failure may carry the member cards whose password was refused (codes 2260, 2206).
     */
    void createTicketOrder(int requestId, Context context, CreateTicketOrderRequestMo request, String totalPrice,
                           ServiceListCallback<OrderResultMo, List<MemberCardMo>> callback);

    void createGoodsOrder(int requestId, Context context, CreateGoodsOrderRequestMo request, String totalPrice,
                          ServiceListCallback<OrderResultMo, List<MemberCardMo>> callback);

    /**
     * The confirm screen is shown again (e.g. back from a payment app).
     */
    void resume();

    void cancel(int requestId);
}
