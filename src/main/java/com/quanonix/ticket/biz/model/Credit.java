package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A member card's rights (points) for the current order; amounts are in cents.
 */
public class Credit implements Serializable {
    public String creditGoodsPrice;//可抵扣的商品金额（分）
    public String creditTicketQuantity;//可抵扣的票数
    public String discountPrice;//积分抵扣金额（分）
    public String payPoints;//所需积分
    public String needToPay;//抵扣后还需支付（分）
}
