package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The cinemas of a city that show a film, by date, each with its nearest shows.
 */
public class CinemasByFilmRequest extends BaseRequest {

    public String API_NAME = "ykse.schedule.getCinemasByFilm";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;

    public String cityCode;
    public String filmId;
}
