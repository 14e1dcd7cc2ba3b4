package com.quanonix.ticket.common.pay.model;

import java.io.Serializable;

/**
 * The member card side of an order's payment: the card and the cinema it belongs to.
 */
public class MemberCardPayRequest implements Serializable {
    public String cinemaLinkId;
    public String cardCinemaLinkId;
    public String cardNumber;
    public String orderType;
}
