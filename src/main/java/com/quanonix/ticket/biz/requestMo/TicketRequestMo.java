package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;
import java.util.List;

/**
 * One seat of a ticket order with the ways it is paid.
 */
public class TicketRequestMo implements Serializable {
    public String seatId;
    public List<PaymentRequestMo> payments;
}
