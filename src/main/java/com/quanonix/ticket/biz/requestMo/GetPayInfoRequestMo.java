/*
 * Copies cinema, film, hall, schedule, schedule key, seat ids and goods JSON into a new
 * GetPayInfoRequest at construction. getPayInfoRequest then hands out that one instance. seatIds
 * arrives as a single string, unlike the ticket order builder, which takes a seat array.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetPayInfoRequest;

public class GetPayInfoRequestMo {

    private GetPayInfoRequest payInfoRequest;

    public GetPayInfoRequestMo(String cinemaLinkId, String filmId, String hallId, String scheduleId,
                               String scheduleKey, String seatIds, String goodsParamsJson
    ) {
        this.payInfoRequest = new GetPayInfoRequest();


        this.payInfoRequest.cinemaLinkId = cinemaLinkId;
        this.payInfoRequest.filmId = filmId;
        this.payInfoRequest.hallId = hallId;
        this.payInfoRequest.scheduleId = scheduleId;
        this.payInfoRequest.scheduleKey = scheduleKey;
        this.payInfoRequest.seatIds = seatIds;

        this.payInfoRequest.goodsParamsJson = goodsParamsJson;

    }

    public GetPayInfoRequest getPayInfoRequest() {
        return payInfoRequest;
    }
}
