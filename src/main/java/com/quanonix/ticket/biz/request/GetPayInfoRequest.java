/*
 * Login-required request for ykse.pay.getPayInfo describing a pending order: cinema, film, hall,
 * schedule, seat ids as one string, and goods as JSON.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetPayInfoRequest  extends BaseRequest {

    public String API_NAME = "ykse.pay.getPayInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String hallId;
    public String filmId;
    public String scheduleId;
    public String scheduleKey;
    public String seatIds;
    public String cinemaLinkId;
    public String goodsParamsJson;
}
