package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * One order, as the order list and the order detail send it. Amounts are whole cents as strings.
 */
public class OrderMo implements Serializable {
    public static final String STATUS_UNPAID = "UNPAID";
    public static final String STATUS_PAID = "PAID";
    public static final String STATUS_REFUNDED = "REFUNDED";

    public String orderId;//订单号
    public String orderType;//订单类型，打开订单详情时一并传入
    public String orderStatus;//UNPAID 待支付，PAID 已支付，CANCELED 已取消，REFUNDED 已退款
    public String cinemaName;//影院名称
    public String cinemaPhone;//影院电话
    public TicketOrderMo ticketInfo;//影票，只含卖品的订单为空
    public List<GoodsMo.Goods> goodsInfos;//卖品（goodsCount 为份数），不含卖品时为空
    public String totalPrice;//订单金额（分）
    public String refundFlag;//是否可退 Y/N
    public long payEndTime;//待支付订单的支付截止时间（毫秒）
    public List<CodeMo> codes;//已支付订单的取票码、取货码
    public List<PayToolMo> payTools;//订单详情：待支付订单可用的支付工具

    /**
     * One code of a paid order, e.g. 取票码 12345678.
     */
    public static class CodeMo implements Serializable {
        public String name;//名称
        public String code;//码
    }
}
