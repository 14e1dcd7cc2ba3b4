/*
 * Declares the goods query for one cinema, answered through a callback; cancel drops what is still
 * pending for the same request id.
 */
package com.quanonix.ticket.biz.service;

import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

/**
 * 卖品：一个影院的卖品列表（有锁定的座位时含优惠卖品）。requestId 标识请求，cancel(requestId) 丢弃其尚未送达的结果。
 */
public interface GoodsService {

    /**
     * scheduleId、seatIds（以"|"分隔）在只买卖品时为 null。
     */
    void queryGoods(int requestId, String cinemaLinkId, String scheduleId, String seatIds, ShawshankCallback<GoodsMo> callback);

    void cancel(int requestId);
}
