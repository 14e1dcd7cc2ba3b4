package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Creates a goods-only order and pays it as its payments say.
 */
public class CreateGoodsOrderRequest extends BaseRequest {
    public String API_NAME = "ykse.order.createGoodsOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String privilegeId;
    public String cinemaLinkId;
    public String mobile;
    public String goodsParamsJson;
    public String totalPrice;//应付金额（分）
    public String goodsPayMethod;//PaymentRequestMo 列表的 JSON
}
