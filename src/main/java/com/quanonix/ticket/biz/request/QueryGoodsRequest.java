/*
 * Describes a goods query for a cinema, and it needs a login. It is tied to a show and its locked
 * seats when tickets are bought too.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class QueryGoodsRequest extends BaseRequest {

    public String API_NAME = "ykse.goods.queryGoods";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String cinemaLinkId;
    public String scheduleId;
    /**
     * 锁定的座位编码，以"|"分隔；只买卖品时为空。
     */
    public String seatIds;

    /**
     * seatIds uses the same "|" joining as the seat-lock call. For example, "a|b" stands for two
     * locked seats.
     */
    public QueryGoodsRequest(String cinemaLinkId, String scheduleId, String seatIds) {
        this.cinemaLinkId = cinemaLinkId;
        this.scheduleId = scheduleId;
        this.seatIds = seatIds;
    }
}
