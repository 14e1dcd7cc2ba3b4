package com.quanonix.ticket.app.presenter.vModel;

/**
 * Kind of an order, sent with the order's card payment and handed to the order detail and success
 * screens. A goods-only order is "GOODS", as ConfirmGoodOrderPresenter writes it there.
 */
public class OrderPayType {
    public static final String GOODS_ONLY = "GOODS";
    public static final String TICKET_ONLY = "TICKET";
    public static final String TICKET_WITH_GOODS = "TICKET_AND_GOODS";
}
