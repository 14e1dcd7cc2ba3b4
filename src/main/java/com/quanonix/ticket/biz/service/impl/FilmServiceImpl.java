/*
 * Implements FilmService through ShawshankClient.send. The film list is sent with the request its
 * model builds; the two schedule queries fill the fields of a new request object. Each answer is
 * parsed as a list through a Gson TypeToken.
 */
package com.quanonix.ticket.biz.service.impl;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.biz.model.DateSchedulesMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.request.CinemasByFilmRequest;
import com.quanonix.ticket.biz.request.SchedulesByCinemaRequest;
import com.quanonix.ticket.biz.requestMo.FilmSimpleListRequestMo;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import java.util.List;

public class FilmServiceImpl implements FilmService {

    @Override
    public void getFilmSimpleList(int requestId, FilmSimpleListRequestMo requestMo, ServiceCallback<List<FilmSimpleMo>> callback) {
        // requestMo must not be null, because it builds the request that is sent.
        ShawshankClient.send(requestId, requestMo.getFilmSimpleListRequest(),
                new TypeToken<List<FilmSimpleMo>>() {
                }.getType(), callback);
    }

    @Override
    public void getCinemasByFilm(int requestId, String cityCode, String filmId, ServiceCallback<List<DateCinemasMo>> callback) {
        CinemasByFilmRequest request = new CinemasByFilmRequest();
        request.cityCode = cityCode;
        // Both ids are copied into the request, and neither is checked here.
        request.filmId = filmId;
        ShawshankClient.send(requestId, request, new TypeToken<List<DateCinemasMo>>() {
        }.getType(), callback);
    }

    @Override
    public void getSchedulesByCinema(int requestId, String cinemaLinkId, String filmId, ServiceCallback<List<DateSchedulesMo>> callback) {
        SchedulesByCinemaRequest request = new SchedulesByCinemaRequest();
        request.cinemaLinkId = cinemaLinkId;
        // filmId may be null, which per the interface asks for every film's shows; it is copied as
        // given.
        request.filmId = filmId;
        ShawshankClient.send(requestId, request, new TypeToken<List<DateSchedulesMo>>() {
        }.getType(), callback);
    }

    @Override
    public void cancel(int requestId) {
        ShawshankClient.cancel(requestId);
    }
}
