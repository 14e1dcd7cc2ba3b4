package com.quanonix.ticket.biz.requestMo.factory;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.requestMo.PaymentRequestMo;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the payment entries of the order requests: coupons, member card points (credit), a
 * cinema-online card (grade "A") and the pay tool that pays the rest.
 */
public class PaymentRequestMoFactory {

    private static final PaymentRequestMoFactory INSTANCE = new PaymentRequestMoFactory();

    private PaymentRequestMoFactory() {
    }

    public static PaymentRequestMoFactory getInstance() {
        return INSTANCE;
    }

    /**
     * One coupon paying the seat it is given to (the ticket entry holds the seat id).
     */
    public PaymentRequestMo buildCouponPayment(CouponMo coupon, String seatId) {
        PaymentRequestMo payment = new PaymentRequestMo();
        payment.payMethod = PaymentRequestMo.COUPON_VOUCHER;
        payment.couponCodeParams = coupon.couponCode;
        payment.payCardNumber = coupon.bindCardNumber;
        payment.cardPwd = coupon.cardPwd;
        return payment;
    }

    /**
     * The card's points (credit), with the card's password.
     */
    public PaymentRequestMo buildCreditPayment(MemberCardMo card) {
        PaymentRequestMo payment = new PaymentRequestMo();
        payment.payMethod = PaymentRequestMo.CARD;
        payment.isCredit = "Y";
        payment.payCardNumber = card.cardNumber;
        payment.cardPwd = card.password;
        payment.gradeType = card.gradeType;
        return payment;
    }

    public PaymentRequestMo buildCardPayment(String cardNumber, String cardPwd, String gradeType) {
        PaymentRequestMo payment = new PaymentRequestMo();
        payment.payMethod = PaymentRequestMo.CARD;
        payment.payCardNumber = cardNumber;
        payment.cardPwd = cardPwd;
        payment.gradeType = gradeType;
        return payment;
    }

    /**
     * The pay tool paying the rest; payMethod is its platform (CARD: the card's balance).
     */
    public PaymentRequestMo buildPayToolPayment(String payToolId, String cardNumber, String payMethod) {
        PaymentRequestMo payment = new PaymentRequestMo();
        payment.payMethod = payMethod;
        payment.payToolId = payToolId;
        payment.payCardNumber = cardNumber;
        return payment;
    }

    /**
     * The goods' payments as JSON, or null without goods: the coupons in one entry (codes
     * separated by ";"), the card's goods credit when creditPay, a grade "A" card, then the pay
     * tool.
     */
    public String buildGoodsPayMethod(String payMethod, String payToolId, MemberCardMo card, String cardNumber, String cardPwd,
                                      String gradeType, List<CouponMo> coupons, boolean creditPay, String goodsParams) {
        if (CollectionUtils.getInstance().isEmpty(goodsParams)) {
            return null;
        }
        List<PaymentRequestMo> payments = new ArrayList<>();
        if (!CollectionUtils.getInstance().isEmpty(coupons)) {
            PaymentRequestMo couponPayment = buildCouponPayment(coupons.get(0), null);
            for (int i = 1; i < coupons.size(); i++) {
                couponPayment.couponCodeParams += ";" + coupons.get(i).couponCode;
            }
            payments.add(couponPayment);
        }
        if (creditPay && card != null && card.hasGoodCredit()) {
            payments.add(buildCreditPayment(card));
        }
        if ("A".equals(gradeType)) {
            payments.add(buildCardPayment(cardNumber, cardPwd, gradeType));
        }
        if (payToolId != null) {
            payments.add(buildPayToolPayment(payToolId, cardNumber, payMethod));
        }
        return JsonUtil.toJson(payments);
    }
}
