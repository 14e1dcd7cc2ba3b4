/*
 * Holds one GetCouponRequest built from cinema, coupon, lock order, schedule, seat, price and
 * goods fields. Callers can then replace the coupon code and ticket price on that same object
 * before sending it. The two empty checks report whether the seat id and goods JSON are empty by
 * CollectionUtils.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetCouponRequest;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.io.Serializable;

public class GetCouponRequestMo implements Serializable {

    private GetCouponRequest getCouponRequest;

    public GetCouponRequestMo(String cinemaLinkId, String couponType, String couponCode, String lockOrderId,
                              String scheduleId, String scheduleKey,
                              String seatId, String ticketPrice, String goodsParamsJson) {
        getCouponRequest = new GetCouponRequest();
        getCouponRequest.cinemaLinkId = cinemaLinkId;
        getCouponRequest.couponType = couponType;
        getCouponRequest.couponCode = couponCode;
        getCouponRequest.lockOrderId = lockOrderId;
        getCouponRequest.scheduleId = scheduleId;
        getCouponRequest.scheduleKey = scheduleKey;
        getCouponRequest.seatId = seatId;
        getCouponRequest.ticketPrice = ticketPrice;
        getCouponRequest.goodsParamsJson = goodsParamsJson;
    }

    public boolean getSeatIdIsEmpty(){
        return CollectionUtils.getInstance().isEmpty(getCouponRequest.seatId);
    }

    public boolean getGoodsParamsJsonIsEmpty(){
        return CollectionUtils.getInstance().isEmpty(getCouponRequest.goodsParamsJson);
    }

    /**
     * Changes the wrapped request in place, so a request already obtained from getRequest sees the
     * new code and price.
     */
    public void setCouponCodeAndPrice(String couponCode, String ticketPrice){
        setCouponCode(couponCode);
        getCouponRequest.ticketPrice = ticketPrice;
    }

    public void setCouponCode(String couponCode){
        getCouponRequest.couponCode = couponCode;
    }

    /**
     * Returns the live request, not a copy; later setter calls change what the caller holds.
     */
    public GetCouponRequest getRequest() {
        return getCouponRequest;
    }
}
