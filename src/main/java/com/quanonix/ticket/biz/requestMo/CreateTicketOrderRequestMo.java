/*
 * Turns a ticket checkout selection into a CreateTicketOrderRequest and a MemberCardPayRequest.
 * The constructor copies the order fields, parses payMoney, then splits the selected coupons by
 * useType. Ticket and ticket-and-goods coupons are assigned one per seat by setTicketPayments,
 * while goods-only coupons go to the factory's goods pay method. Per seat, a coupon is used before
 * a member credit, and a credit before an A-grade card payment; a pay-tool payment may follow, and
 * all seats are stored as one JSON string.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.request.CreateTicketOrderRequest;
import com.quanonix.ticket.biz.requestMo.factory.PaymentRequestMoFactory;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.pay.model.MemberCardPayRequest;

import java.util.ArrayList;
import java.util.List;

public class CreateTicketOrderRequestMo {

    private CreateTicketOrderRequest ticketOrderRequest;

    private MemberCardPayRequest memberCardPayRequest;

    /**
     * scheduleId is the id of the chosen show.
     */
    public CreateTicketOrderRequestMo(String privilegeId, String cinemaLinkId, String scheduleId, String scheduleKey, String lockOrderId,
                                      String[] seatIds, String payMethod, String paytoolId, MemberCardMo memberCardPayMo,
                                      String cardNumber, String cardPsw, String gradeType,
                                      String totalPrice, String mobile, String goodsParamsJson,
                                      ArrayList<CouponMo> selectedCoupons, String cardCinemaLinkId,String orderType,
                                      boolean creditPay,String payMoney) {
        this.ticketOrderRequest = new CreateTicketOrderRequest();

        this.ticketOrderRequest.privilegeId = privilegeId;
        this.ticketOrderRequest.cinemaLinkId = cinemaLinkId;
        this.ticketOrderRequest.scheduleId = scheduleId;
        this.ticketOrderRequest.scheduleKey = scheduleKey;
        this.ticketOrderRequest.lockOrderId = lockOrderId;
        this.ticketOrderRequest.totalPrice = totalPrice;
        this.ticketOrderRequest.mobile = mobile;
        this.ticketOrderRequest.goodsParamsJson = goodsParamsJson;
        // A null or non-numeric payMoney becomes 0, which in setTicketPayments makes every
        // zero-needToPay coupon seat and every credit seat skip the pay-tool payment.
        long payMoneyInt =0;
        try {
            payMoneyInt = Long.parseLong(payMoney);
        }catch (Exception e){
            payMoneyInt =0;
        }
        buildGoodsAndTicketPayments(seatIds,payMethod,paytoolId,memberCardPayMo,cardNumber,cardPsw,gradeType,selectedCoupons,creditPay,
          goodsParamsJson,payMoneyInt,this.ticketOrderRequest);

        // Built independently of the ticket payments; only the link ids, card number and orderType
        // are carried over.
        this.memberCardPayRequest = new MemberCardPayRequest();
        this.memberCardPayRequest.cinemaLinkId = cinemaLinkId;
        this.memberCardPayRequest.cardCinemaLinkId = cardCinemaLinkId;
        this.memberCardPayRequest.cardNumber = cardNumber;
        this.memberCardPayRequest.orderType = orderType;
    }

    /**
     * 构造影票和商品的券信息
     */
    private void buildGoodsAndTicketPayments(String[] seatIds, String payMethod, String payToolId, MemberCardMo memberCardPayMo,
                                             String cardNumber, String cardPsw, String gradeType,
                                             ArrayList<CouponMo> selectedCoupon, boolean creditPay,String goodsParams,long payMoney,CreateTicketOrderRequest ticketOrderRequest){
        List<CouponMo> ticketCoupons = new ArrayList<>();
        List<CouponMo> goodsCoupons = new ArrayList<>();
        if (!CollectionUtils.getInstance().isEmpty(selectedCoupon)){
            for (int i = 0;i < selectedCoupon.size();i++){
                // Each selected coupon needs a non-null voucherApplyPolicy, since useType is read
                // without a check; order within each list follows the selection order.
                if (CouponMo.COUPON_TYPE_TICKET.equals(selectedCoupon.get(i).voucherApplyPolicy.useType)
                  ||CouponMo.COUPON_TYPE_TICKET_GOOD.equals(selectedCoupon.get(i).voucherApplyPolicy.useType)){
                    //影票使用的优惠券
                    ticketCoupons.add(selectedCoupon.get(i));
                }else if (CouponMo.COUPON_TYPE_GOOD.equals(selectedCoupon.get(i).voucherApplyPolicy.useType)){
                    goodsCoupons.add(selectedCoupon.get(i));
                }
            }
        }
      // Ticket payments are written into ticketOrderRequest.tickets first, then goodsPayMethod is
      // set from the goods-only coupons; neither step reads the other's result.
      setTicketPayments(seatIds,payMethod,payToolId,memberCardPayMo,cardNumber,cardPsw,gradeType,ticketCoupons,payMoney,ticketOrderRequest);
        //商品使用的优惠券
        ticketOrderRequest.goodsPayMethod = PaymentRequestMoFactory.getInstance().buildGoodsPayMethod(payMethod,payToolId,memberCardPayMo,
          cardNumber,cardPsw,gradeType,goodsCoupons,creditPay,goodsParams);

    }

    /**
     * 设置影票支付方式
     */
    private void setTicketPayments(String[] seatIds,String payMethod,String payToolId,MemberCardMo memberCardPayMo,
                                   String cardNumber,String cardPsw,String gradeType,List<CouponMo> ticketCoupons,long payMoney,CreateTicketOrderRequest ticketOrderRequest){
        List<TicketRequestMo> tickets = new ArrayList<>();
        // Starts at the card's ticket credit quantity; a missing credit or unparsable quantity
        // leaves it at 0, so no seat gets a credit payment.
        int creditCount=0;
        if (memberCardPayMo!=null && memberCardPayMo.credit !=null){
            //获取权益影票数量
            try {
                creditCount = Integer.parseInt(memberCardPayMo.credit.creditTicketQuantity);
            }catch (Exception e){

            }

        }
        boolean addBalance  ;
        // seatIds must be non-null; each seat yields exactly one TicketRequestMo, in seat order.
        for (int i = 0;i < seatIds.length;i++){
            TicketRequestMo ticket = new TicketRequestMo();
            addBalance = true;
            ticket.seatId = seatIds[i];
            ticket.payments = new ArrayList<>();
            //添加券
            if (!CollectionUtils.getInstance().isEmpty(ticketCoupons) && ticketCoupons.size()> i){
                ticket.payments.add(PaymentRequestMoFactory.getInstance().buildCouponPayment(ticketCoupons.get(i),seatIds[i]));
                //判断是否需要再添加余额 条件：选择的优惠券没有优惠的金额并且没有选其他使用方式；多张券，在全额抵扣的情况下不添加余额；券需要补余额并且已经选择了其他使用方式
                if ((ticketCoupons.get(i).needToPay == 0 && payMoney==0 )   || (ticketCoupons.get(i).needToPay == 0  && payMoney!=0 && i!=0 )){
                    addBalance = false;
                }
            }else if (creditCount>0){
                ticket.payments.add(PaymentRequestMoFactory.getInstance().buildCreditPayment(memberCardPayMo));
                creditCount = creditCount- 1;
                if ((payMoney!=0 && i!=0) || payMoney==0){
                    addBalance = false;
                }
            }else if ("A".equals(gradeType)){
                //会员卡
                ticket.payments.add(PaymentRequestMoFactory.getInstance().buildCardPayment(cardNumber,cardPsw,gradeType));

            }
            // Still true for A-grade card seats, for seats with no other payment, and for coupon
            // seats with nonzero needToPay, so those seats also get a pay-tool payment.
            if (addBalance){
                //构造会员卡支付的方式
                ticket.payments.add(PaymentRequestMoFactory.getInstance().buildPayToolPayment(payToolId,cardNumber,payMethod));
            }
            tickets.add(ticket);
        }
        // The whole list is serialized once, so tickets holds a JSON string rather than objects.
        ticketOrderRequest.tickets = JsonUtil.toJson(tickets);
    }

    public CreateTicketOrderRequest getTicketOrderRequest() {
        return ticketOrderRequest;
    }

    public MemberCardPayRequest getMemberCardPayRequest() {
        return memberCardPayRequest;
    }
}
