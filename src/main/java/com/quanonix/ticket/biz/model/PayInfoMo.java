package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * The server's pay info for an order being confirmed (ykse.pay.getPayInfo): the privileges to
 * choose from with their prices, the user's member cards, the cards whose points can pay, and the
 * pay tools. Amounts are whole cents as strings.
 */
public class PayInfoMo extends BaseMo implements Serializable {
    public String warningInfo;//购票须知，多条以换行分隔
    public String refundFlag;//是否可退票 Y/N
    public String vouFlag;//是否可使用优惠券 Y/N
    public String pointCardFlag;//是否可使用会员卡积分 Y/N
    public List<PrivilegeMo> privileges;//可选优惠，第一项为不使用优惠（privilegeId 为 PRIVILEGE_NONE_），其价格即原价
    public List<MemberCardMo> cards;//用户在本影院的会员卡，各为一个 CARD 支付工具，canMemberCardPay 为 true 时可选
    public List<MemberCardMo> pointCanUseCards;//可用积分支付的会员卡，credit 中带抵扣信息
    public List<PayToolMo> payTools;//会员卡以外的支付工具，如支付宝、微信、礼品卡

    /**
     * One privilege of the order, with the order's prices when it is used.
     */
    public static class PrivilegeMo implements Serializable {
        public String privilegeId;//优惠编码，不使用优惠时为 PRIVILEGE_NONE_
        public String privilegeName;//优惠名称
        public String privilegeDescription;//优惠说明
        public String privilegeTotalPrice;//使用该优惠后的应付总价（分）
        public String discountPrice;//优惠金额（分），不使用优惠时为 0
        public String pointDiscountPrice;//积分抵扣金额（分），仅积分卡优惠有
        public String paytoolOnly;//支付方式限制说明，如 仅限会员卡支付；无限制时为空
        public String originalTicketTotalPrice;//影票原价合计（分）
        public String ticketCost;//使用该优惠后的影票价格（分）
        public String originalGoodsTotalPrice;//卖品原价合计（分）
        public String goodsCost;//使用该优惠后的卖品价格（分）
        public MemberCardMo cardInfo;//会员卡优惠的会员卡，非会员卡优惠为空
        public ActivityMo activityInfo;//活动优惠的活动，非活动优惠为空
        public List<TicketOrderMo> ticketInfos;//影票，订单不含影票时为空
        public List<GoodsMo.Goods> goodsInfos;//卖品（goodsCount 为份数），订单不含卖品时为空
    }

    /**
     * The activity behind an activity privilege.
     */
    public static class ActivityMo implements Serializable {
        public String targetUser;//活动对象，作为优惠名称展示
        public String payMethod;//限定的支付方式（支付工具的 payToolPlatformType），CARD 为任一会员卡，空为不限
    }
}
