package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.OrderMo;

/**
 * One row of the order list. Id and type open the order's detail.
 */
public class OrderVo extends BaseVo<OrderMo> {

    public OrderVo(OrderMo mo) {
        super(mo);
    }

    public String getOrderId() {
        return mo.orderId;
    }

    public String getOrderType() {
        return mo.orderType;
    }
}
