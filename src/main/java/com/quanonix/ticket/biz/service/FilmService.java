package com.quanonix.ticket.biz.service;

import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.biz.model.DateSchedulesMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.requestMo.FilmSimpleListRequestMo;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

import java.util.List;

/**
 * Films and their shows. Each call is tagged with the caller's request id; cancel(id) drops the
 * answers still pending for it.
 */
public interface FilmService {

    void getFilmSimpleList(int requestId, FilmSimpleListRequestMo requestMo, ServiceCallback<List<FilmSimpleMo>> callback);

    /**
     * The cinemas of the city showing the film, by date, each with its nearest shows.
     */
    void getCinemasByFilm(int requestId, String cityCode, String filmId, ServiceCallback<List<DateCinemasMo>> callback);

    /**
     * The cinema's shows by date; all films' when filmId is null.
     */
    void getSchedulesByCinema(int requestId, String cinemaLinkId, String filmId, ServiceCallback<List<DateSchedulesMo>> callback);

    void cancel(int requestId);
}
