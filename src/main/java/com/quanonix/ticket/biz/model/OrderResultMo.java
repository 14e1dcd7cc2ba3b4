package com.quanonix.ticket.biz.model;

/**
 * The server's answer to creating a ticket or goods order.
 */
public class OrderResultMo extends BaseMo {
    public String orderId;//订单号
    public boolean orderSuccessNotPayYet;//订单已创建但尚未支付完成（第三方支付等待结果）
    public boolean isWEIXINNeedToBackCheck;//微信支付，回到确认页时需到订单详情查询结果
}
