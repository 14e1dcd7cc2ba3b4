/*
 * Describes a seat-map call for one show in one hall of one cinema, and it needs a login. The
 * constructor sets all three ids.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetSeatMapRequest extends BaseRequest {

    public String API_NAME = "ykse.seat.getSeatMap";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String cinemaLinkId;
    public String scheduleId;
    public String hallId;

    public GetSeatMapRequest(String cinemaLinkId, String scheduleId, String hallId) {
        this.cinemaLinkId = cinemaLinkId;
        this.scheduleId = scheduleId;
        this.hallId = hallId;
    }
}
