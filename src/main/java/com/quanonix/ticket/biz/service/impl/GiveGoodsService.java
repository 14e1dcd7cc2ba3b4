/*
 * Implements GoodsService by sending a QueryGoodsRequest built from the cinema, show and seat ids;
 * cancel passes the id on to ShawshankClient.
 */
package com.quanonix.ticket.biz.service.impl;

import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.biz.request.QueryGoodsRequest;
import com.quanonix.ticket.biz.service.GoodsService;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

public class GiveGoodsService implements GoodsService {

    @Override
    public void queryGoods(int requestId, String cinemaLinkId, String scheduleId, String seatIds, ShawshankCallback<GoodsMo> callback) {
        // scheduleId and seatIds go into the request as given; both are null when only goods are
        // bought.
        ShawshankClient.send(requestId, new QueryGoodsRequest(cinemaLinkId, scheduleId, seatIds), GoodsMo.class, callback);
    }

    @Override
    public void cancel(int requestId) {
        ShawshankClient.cancel(requestId);
    }
}
