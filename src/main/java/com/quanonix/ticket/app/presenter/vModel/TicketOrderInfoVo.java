package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.TicketOrderMo;

import java.io.Serializable;

/**
 * The tickets of an order: the show, the seats and how many tickets there are.
 */
public class TicketOrderInfoVo extends BaseVo<TicketOrderMo> implements Serializable {

    private int ticketCount;

    public TicketOrderInfoVo(TicketOrderMo mo) {
        super(mo);
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    /**
     * The price of one ticket with the privilege, in cents.
     */
    public String getTicketPrivilegePrice() {
        return mo.ticketPrivilegePrice;
    }
}
