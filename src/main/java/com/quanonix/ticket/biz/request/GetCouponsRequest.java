package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The user's coupons usable for a ticket order (and its goods).
 */
public class GetCouponsRequest extends BaseRequest {
    public String API_NAME = "ykse.coupon.getCoupons";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String cinemaLinkId;
    public String lockOrderId;
    public String scheduleId;
    public String scheduleKey;
    public String ticketPrice;
    public String seatIds;
    public String goodsParamsJson;
}
