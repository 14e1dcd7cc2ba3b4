package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * What a coupon applies to.
 */
public class CouponApplyPolicy implements Serializable {
    public String useType;//适用类型：影票、卖品或两者
    public GoodsPolicy goodsPolicy;//卖品券的优惠方式，影票券为空

    /**
     * How a goods coupon takes off: policyKey 1 折扣（policyValue 为百分比，如 80 即八折），
     * 2 抵扣、3 可叠加的消费券（policyValue 为金额，分）.
     */
    public static class GoodsPolicy implements Serializable {
        public String policyKey;
        public String policyValue;
    }
}
