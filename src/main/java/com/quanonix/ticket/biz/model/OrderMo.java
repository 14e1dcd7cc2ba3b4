package com.quanonix.ticket.biz.model;

/**
 * One order in the order list.
 */
public class OrderMo {
    public String orderId;//订单号
    public String orderType;//订单类型，打开订单详情时一并传入
}
