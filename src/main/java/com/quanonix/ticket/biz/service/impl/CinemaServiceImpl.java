/*
 * Implements CinemaService through ShawshankClient.send. Cities, filters and banners all use
 * CityRequest and differ only in the string passed first; cinemas are sent with the request that
 * QueryCinemasRequestMo builds.
 */
package com.quanonix.ticket.biz.service.impl;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.biz.model.CinemaFiltersMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.request.CityRequest;
import com.quanonix.ticket.biz.requestMo.QueryCinemasRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import java.util.List;

public class CinemaServiceImpl implements CinemaService {

    @Override
    public void queryCities(int requestId, ShawshankCallback<CitiesMo> callback) {
        // No city is given here (null second argument), unlike queryCinemaFilters, which passes
        // cityCode.
        ShawshankClient.send(requestId, new CityRequest("ykse.city.queryCities", null), CitiesMo.class, callback);
    }

    @Override
    public void queryCinemas(int requestId, QueryCinemasRequestMo requestMo, ShawshankCallback<List<CinemaMo>> callback) {
        // The list type is captured with a TypeToken because a Class literal would lose the
        // CinemaMo element type.
        ShawshankClient.send(requestId, requestMo.getQueryCinemasRequest(),
                new TypeToken<List<CinemaMo>>() {}.getType(), callback);
    }

    @Override
    public void queryCinemaFilters(int requestId, String cityCode, ShawshankCallback<CinemaFiltersMo> callback) {
        ShawshankClient.send(requestId, new CityRequest("ykse.cinema.queryCinemaFilters", cityCode),
                CinemaFiltersMo.class, callback);
    }

    @Override
    public void queryBanners(int requestId, ShawshankCallback<List<BannerMo>> callback) {
        // Banners, like cities, pass null for the city.
        ShawshankClient.send(requestId, new CityRequest("ykse.banner.queryBanners", null),
                new TypeToken<List<BannerMo>>() {}.getType(), callback);
    }

    @Override
    public void cancel(int requestId) {
        // ShawshankClient.cancel takes only the id, so it drops whatever that id has pending, not
        // just this service's calls.
        ShawshankClient.cancel(requestId);
    }
}
