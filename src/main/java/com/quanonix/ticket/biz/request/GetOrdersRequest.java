package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The account's orders of one kind, newest first.
 */
public class GetOrdersRequest extends BaseRequest {

    public String API_NAME = "ykse.order.getOrders";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String orderStatus;//UNPAID 待支付；PAID 已购买（含已退款）

    public GetOrdersRequest(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
