package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The films of a city, or of one of its cinemas when cinemaLinkId is set.
 */
public class FilmSimpleListRequest extends BaseRequest {

    public String API_NAME = "ykse.film.getFilmSimpleList";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;

    public String cityCode;
    public String posterSize;
    public String cinemaLinkId;
}
