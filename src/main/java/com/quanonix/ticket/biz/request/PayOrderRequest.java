package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Pays an unpaid order with one of its pay tools.
 */
public class PayOrderRequest extends BaseRequest {

    public String API_NAME = "ykse.order.payOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String orderId;
    public String payToolId;//会员卡支付时为卡号
    public String payToolPlatformType;//CARD 会员卡；其他为第三方支付

    public PayOrderRequest(String orderId, String payToolId, String payToolPlatformType) {
        this.orderId = orderId;
        this.payToolId = payToolId;
        this.payToolPlatformType = payToolPlatformType;
    }
}
