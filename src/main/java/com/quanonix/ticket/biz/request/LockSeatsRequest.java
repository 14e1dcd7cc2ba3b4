/*
 * Describes a call that locks chosen seats of one show at one cinema, and it needs a login. The
 * constructor sets all three values.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class LockSeatsRequest extends BaseRequest {

    public String API_NAME = "ykse.seat.lockSeats";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String cinemaLinkId;
    public String scheduleId;
    /**
     * 座位编码，以"|"分隔。
     */
    public String seatIds;

    /**
     * seatIds must already be joined with "|" before it is passed in. For example, two seat ids a
     * and b become "a|b".
     */
    public LockSeatsRequest(String cinemaLinkId, String scheduleId, String seatIds) {
        this.cinemaLinkId = cinemaLinkId;
        this.scheduleId = scheduleId;
        this.seatIds = seatIds;
    }
}
