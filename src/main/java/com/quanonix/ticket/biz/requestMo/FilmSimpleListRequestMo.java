/*
 * Wraps a FilmSimpleListRequest for a city and poster size, optionally limited to one cinema. The
 * two-argument constructor leaves cinemaLinkId at whatever default FilmSimpleListRequest gives it.
 * The getter returns the single instance built at construction.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.FilmSimpleListRequest;

public class FilmSimpleListRequestMo {

    private FilmSimpleListRequest filmSimpleListRequest;

    public FilmSimpleListRequestMo(String cityCode, String posterSize, String cinemaLinkId) {
        filmSimpleListRequest = new FilmSimpleListRequest();
        filmSimpleListRequest.cityCode = cityCode;
        filmSimpleListRequest.posterSize = posterSize;
        filmSimpleListRequest.cinemaLinkId = cinemaLinkId;
    }

    public FilmSimpleListRequestMo(String cityCode, String posterSize) {
        filmSimpleListRequest = new FilmSimpleListRequest();
        filmSimpleListRequest.cityCode = cityCode;
        filmSimpleListRequest.posterSize = posterSize;
    }

    public FilmSimpleListRequest getFilmSimpleListRequest() {
        return filmSimpleListRequest;
    }


}
