package com.quanonix.ticket.biz.service;

import com.quanonix.ticket.biz.model.BannerMo;
import com.quanonix.ticket.biz.model.CinemaFiltersMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.CitiesMo;
import com.quanonix.ticket.biz.requestMo.QueryCinemasRequestMo;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

import java.util.List;

/**
 * Cities, cinemas and banners. requestId groups the calls that cancel(requestId) drops.
 */
public interface CinemaService {

    void queryCities(int requestId, ShawshankCallback<CitiesMo> callback);

    /**
     * The city's cinemas with their distance from the given position, nearest first.
     */
    void queryCinemas(int requestId, QueryCinemasRequestMo requestMo, ShawshankCallback<List<CinemaMo>> callback);

    void queryCinemaFilters(int requestId, String cityCode, ShawshankCallback<CinemaFiltersMo> callback);

    void queryBanners(int requestId, ShawshankCallback<List<BannerMo>> callback);

    void cancel(int requestId);
}
