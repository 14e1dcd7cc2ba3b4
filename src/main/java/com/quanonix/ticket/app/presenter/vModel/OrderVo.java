/*
 * Turns an OrderMo into the texts of an order list row and the order detail screen. The status
 * checks compare orderStatus with the OrderMo constants, and isRefundable and getStatusText build
 * on isUnpaid and isPaid. The ticket and goods texts read ticketInfo and goodsInfos directly, so
 * views pair them with hasTicket and hasGoods. The list getters turn a null list into an empty
 * one.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.biz.model.PayToolMo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One row of the order list, and the order of the order detail. Id and type open the order's
 * detail.
 */
public class OrderVo extends BaseVo<OrderMo> {

    public OrderVo(OrderMo mo) {
        super(mo);
    }

    public String getOrderId() {
        return mo.orderId;
    }

    public String getOrderType() {
        return mo.orderType;
    }

    public boolean isUnpaid() {
        return OrderMo.STATUS_UNPAID.equals(mo.orderStatus);
    }

    public boolean isPaid() {
        return OrderMo.STATUS_PAID.equals(mo.orderStatus);
    }

    /**
     * A paid order whose refundFlag is Y.
     */
    public boolean isRefundable() {
        return isPaid() && "Y".equals(mo.refundFlag);
    }

    /**
     * The checks run unpaid, then paid, then refunded; any other status, including a null one,
     * falls through to 已取消.
     */
    public String getStatusText() {
        if (isUnpaid()) {
            return "待支付";
        } else if (isPaid()) {
            return "已支付";
        } else if (OrderMo.STATUS_REFUNDED.equals(mo.orderStatus)) {
            return "已退款";
        }
        return "已取消";
    }

    public boolean hasTicket() {
        return mo.ticketInfo != null;
    }

    /**
     * The film, or 卖品 for a goods-only order.
     */
    public String getTitle() {
        return hasTicket() ? mo.ticketInfo.filmName : "卖品";
    }

    public String getCinemaName() {
        return mo.cinemaName;
    }

    public String getCinemaPhone() {
        return mo.cinemaPhone;
    }

    /**
     * Show time and hall, e.g. "2024-01-20 19:30 1号厅".
     */
    public String getShowText() {
        // Reads ticketInfo without a null check, so it holds only for orders where hasTicket() is
        // true.
        return mo.ticketInfo.showDate + " " + mo.ticketInfo.hallName;
    }

    /**
     * The seats, one after another: "6排7座 6排8座".
     */
    public String getSeatText() {
        return mo.ticketInfo.seatNames.replace("|", " ");
    }

    public boolean hasGoods() {
        return mo.goodsInfos != null && !mo.goodsInfos.isEmpty();
    }

    /**
     * One line per goods item: "爆米花（大） x1".
     */
    public String getGoodsText() {
        StringBuilder text = new StringBuilder();
        // Iterates goodsInfos without a null check; hasGoods() is what guards a null or empty
        // list.
        for (GoodsMo.Goods goods : mo.goodsInfos) {
            // A newline goes before every item but the first, so two items give "A x1\nB x2" with
            // no trailing break.
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(goods.name).append(" x").append(goods.goodsCount);
        }
        return text.toString();
    }

    /**
     * "¥96" for 9600 cents.
     */
    public String getAmountText() {
        return "¥" + PriceCalculator.getInstance().formatDoubleString(mo.totalPrice);
    }

    public long getPayEndTime() {
        return mo.payEndTime;
    }

    public List<OrderMo.CodeMo> getCodes() {
        // A missing list becomes an empty immutable list, so callers can iterate without null
        // checks.
        return mo.codes == null ? Collections.<OrderMo.CodeMo>emptyList() : mo.codes;
    }

    public List<PayToolMo> getPayTools() {
        return mo.payTools == null ? Collections.<PayToolMo>emptyList() : mo.payTools;
    }

    public String[] getPayToolNames() {
        // The names follow the order of getPayTools(); with no tools the result is an empty array.
        List<String> names = new ArrayList<>();
        for (PayToolMo tool : getPayTools()) {
            names.add(tool.payToolName);
        }
        return names.toArray(new String[names.size()]);
    }
}
