package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * What a coupon applies to.
 */
public class CouponApplyPolicy implements Serializable {
    public String useType;//适用类型：影票、卖品或两者
}
