/*
 * Fills every field of one GetCouponsRequest in a single constructor call. It then hands out that
 * same instance through getRequest.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetCouponsRequest;

public class GetCouponsRequestMo {

    private GetCouponsRequest request = new GetCouponsRequest();

    /**
     * Each argument goes straight into the request field of the same name. Nulls pass through
     * unchanged.
     */
    public GetCouponsRequestMo(String cinemaLinkId, String lockOrderId, String scheduleId, String scheduleKey,
                               String ticketPrice, String seatIds, String goodsParamsJson) {
        request.cinemaLinkId = cinemaLinkId;
        request.lockOrderId = lockOrderId;
        request.scheduleId = scheduleId;
        request.scheduleKey = scheduleKey;
        request.ticketPrice = ticketPrice;
        request.seatIds = seatIds;
        request.goodsParamsJson = goodsParamsJson;
    }

    /**
     * Returns the held instance, not a copy. Changes made through it change the wrapper's request
     * too.
     */
    public GetCouponsRequest getRequest() {
        return request;
    }
}
