package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * One order, with the pay tools it can be paid with while it is unpaid.
 */
public class GetOrderDetailRequest extends BaseRequest {

    public String API_NAME = "ykse.order.getOrderDetail";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String orderId;
    public String orderType;

    public GetOrderDetailRequest(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }
}
