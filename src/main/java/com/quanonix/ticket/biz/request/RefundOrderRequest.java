package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Refunds a paid refundable order; the answer is the order.
 */
public class RefundOrderRequest extends BaseRequest {

    public String API_NAME = "ykse.order.refundOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String orderId;

    public RefundOrderRequest(String orderId) {
        this.orderId = orderId;
    }
}
