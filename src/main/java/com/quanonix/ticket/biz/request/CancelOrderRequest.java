package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Cancels an unpaid order; the answer is the order.
 */
public class CancelOrderRequest extends BaseRequest {

    public String API_NAME = "ykse.order.cancelOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String orderId;

    public CancelOrderRequest(String orderId) {
        this.orderId = orderId;
    }
}
