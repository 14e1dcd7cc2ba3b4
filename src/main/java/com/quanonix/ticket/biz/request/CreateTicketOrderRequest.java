package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Creates a ticket order (with goods when goodsParamsJson is set) and pays it as its payments say.
 */
public class CreateTicketOrderRequest extends BaseRequest {
    public String API_NAME = "ykse.order.createTicketOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String privilegeId;
    public String cinemaLinkId;
    public String scheduleId;
    public String scheduleKey;
    public String lockOrderId;
    public String totalPrice;//应付金额（分），与服务端计算不符时拒绝
    public String mobile;
    public String goodsParamsJson;
    public String tickets;//每个座位的支付方式，TicketRequestMo 列表的 JSON
    public String goodsPayMethod;//卖品的支付方式，PaymentRequestMo 列表的 JSON，无卖品时为空
}
