package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

import java.io.Serializable;

/**
 * Looks up one coupon by its code for the order being confirmed; Serializable because its
 * wrapper travels to the coupon-code screen.
 */
public class GetCouponRequest extends BaseRequest implements Serializable {
    public String API_NAME = "ykse.coupon.getCoupon";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String cinemaLinkId;
    public String couponType;
    public String couponCode;
    public String lockOrderId;
    public String scheduleId;
    public String scheduleKey;
    public String seatId;
    public String ticketPrice;//首张影票使用优惠后的价格（分）
    public String goodsParamsJson;
}
