/*
 * Builds, in one constructor call, the two requests a goods order needs. The first is a
 * CreateGoodsOrderRequest whose goodsPayMethod PaymentRequestMoFactory assembles from the pay
 * method, card, coupons and credit flag. The second is a MemberCardPayRequest naming the order's
 * cinema, the card's cinema and the card number. Both are only read afterwards through the
 * getters, and nothing is recomputed.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.request.CreateGoodsOrderRequest;
import com.quanonix.ticket.biz.requestMo.factory.PaymentRequestMoFactory;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

import java.util.ArrayList;

public class CreateGoodsOrderRequestMo {

    private CreateGoodsOrderRequest goodsOrderRequest;

    private MemberCardPayRequest memberCardPayRequest;

    public CreateGoodsOrderRequestMo(String privilegeId, String cinemaLinkId, String mobile, String goodsParamsJson,
                                     String payMethod, String paytoolId,
                                     String totalPrice, MemberCardMo memberCardPayMo,
                                     ArrayList<CouponMo> selectedCoupons, String cardCinemaLinkId,
                                     String cardNumber, String cardPsw, String gradeType,String orderType, boolean creditPay) {
        this.goodsOrderRequest = new CreateGoodsOrderRequest();
        this.goodsOrderRequest.privilegeId = privilegeId;
        this.goodsOrderRequest.cinemaLinkId = cinemaLinkId;
        this.goodsOrderRequest.mobile = mobile;
        this.goodsOrderRequest.goodsParamsJson = goodsParamsJson;
        this.goodsOrderRequest.totalPrice = totalPrice;
        // The whole selectedCoupons list is passed unfiltered, whereas the ticket order builder
        // passes only goods-type coupons to this same factory call.
        this.goodsOrderRequest.goodsPayMethod = PaymentRequestMoFactory.getInstance().buildGoodsPayMethod(payMethod, paytoolId, memberCardPayMo,
          cardNumber, cardPsw, gradeType,selectedCoupons,creditPay,goodsParamsJson);
        // The card request carries link ids, card number and orderType only; password and grade
        // type reach the server through goodsPayMethod.
        this.memberCardPayRequest = new MemberCardPayRequest();
        this.memberCardPayRequest.cinemaLinkId = cinemaLinkId;
        this.memberCardPayRequest.cardCinemaLinkId = cardCinemaLinkId;
        this.memberCardPayRequest.cardNumber = cardNumber;
        this.memberCardPayRequest.orderType = orderType;
    }

    public CreateGoodsOrderRequest getGoodsOrderRequest() {
        return goodsOrderRequest;
    }

    public MemberCardPayRequest getMemberCardPayRequest() {
        return memberCardPayRequest;
    }

}
