/*
 * Serializable coupon record with its code, card number and password, amount still to pay in fen,
 * and the apply policy whose useType is matched against the three constants below.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class CouponMo implements Serializable {

    /**
     * CreateTicketOrderRequestMo routes coupons by these useType values: TICKET and
     * TICKET_AND_GOODS coupons go to seats, GOODS coupons go to the goods payment, and any other
     * value goes to neither.
     */
    public static final String COUPON_TYPE_TICKET = "VOUCHER_POLICY_FOR_TICKET";
    public static final String COUPON_TYPE_GOOD = "VOUCHER_POLICY_FOR_GOODS";
    public static final String COUPON_TYPE_TICKET_GOOD = "VOUCHER_POLICY_FOR_TICKET_AND_GOODS";

    /**
     * serialID
     */
    public String seqId;

    /**
     * 使用需要支付的金额 单位分
     */
    public Long needToPay;

    /**
     * 优惠卷对应的优惠卷编码
     */
    public String couponCode;
    /**
     * 券卡号
     */
    public String bindCardNumber;
    /**
     * @Fields cardPwd : 券卡密码
     */
    public String cardPwd;

    /**
     * 优惠卷名称
     */
    public String name;

    /**
     * 折扣优惠
     */
    public CouponApplyPolicy voucherApplyPolicy;

    /**
     * 优惠卷类型 现金优惠券，折扣优惠券
     */
    public String type;

    /**
     * 优惠卷状态
     */
    public String status;

    /**
     * 剩余金额
     */
    public String remainPrice;

    /**
     * 优惠使用策略的描述
     */
    public String usePolicyDesc;

    /**
     * 优惠卷过期时间
     */
    public String expireTime;

    /**
     * 优惠卷适用提示
     */
    public String warning;

}
