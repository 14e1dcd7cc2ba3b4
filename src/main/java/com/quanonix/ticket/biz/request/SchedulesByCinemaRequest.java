package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * A cinema's shows by date; only one film's when filmId is set.
 */
public class SchedulesByCinemaRequest extends BaseRequest {

    public String API_NAME = "ykse.schedule.getSchedulesByCinema";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;

    public String cinemaLinkId;
    public String filmId;
}
