package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;

/**
 * Type of each entry in a ticket's payments list.
 */
public class PaymentRequestMo implements Serializable {

    public static final String CARD = "CARD";
    public static final String COUPON_VOUCHER = "COUPON_VOUCHER";

    public String payMethod;       //支付方式   A-影院线上支付  ELECTRONIC_CARD_VOUCHER-电子券券  COUPON_VOUCHER-优惠券券
    public String payToolId;       //支付方式的具体支付方式，影院线上支付的 A 其他的由InBoX返回
    public String cardPwd;          //会员卡券卡密码
    public String payCardNumber;    //券卡号
    public String isCredit;
    public String gradeType;      //会员卡等级,影院线上支付时用
    public String couponCodeParams; //优惠券集合 多个优惠券以;分隔

}
