/*
 * Member card data for one card, with most string fields defaulting to empty rather than null. It
 * also holds a nested credit block, which the two helpers read to tell whether goods benefits
 * exist and how many ticket credits remain.
 */
package com.quanonix.ticket.biz.model;

import com.quanonix.ticket.common.util.CollectionUtils;

import java.io.Serializable;
import java.util.List;

public class MemberCardMo extends BaseMo implements Serializable {
    /**
     * Empty-string defaults let callers read these fields without null checks; fields with no
     * initializer, such as chargeDescripe, password, credit and payTools, start as null.
     */
    public String cinemaLinkId = "";//影院编码
    public String cinemaName = "";//影院名称
    public String cinemaLogo = "";//影院logo
    public String cardDiscount = "";//会员折扣
    public String cardUserName = "";//会员名
    public String cardNumber = "";//会员卡号
    public String gradeId = "";//会员卡等级顺序编码
    public String gradeDesc = "";//会员卡等级描述
    public String description = "";//会员状态
    public String cardStatus = "";//会员状态
    public String chargeDescripe ;//计费类型描述
    public String chargeFlg = "";//是否收取会员卡服务费，1：收取服务费 0：不收取服务费。
    public String optimalDiscount = "";//是否最优惠
    public String optimalDiscountMessage;//当不是最优惠时，给出最优惠的提示描述，携带最低价格和最优惠的描述，跳转会员卡流程使用
    public String gradeType = "";//会员卡等级顺序编码
    public String usePolicyId = "";//绑定的优惠策略编码
    public String upgradePolicyCd ;//绑定的升级策略编码
    public String validDate = "";//会员卡到期时间
    public String minInAmt = "";//可以充值的最低金额
    public String address = "";//会员地址
    public String birthday = "";//会员生日
    public String email = "";//会员邮件
    public String cardMobile = "";//会员手机号
    public String idCard = "";//会员证件号码
    public String preFabricatedCinema = "";//预制售卖影院（会员卡登记时选择的影院）
    public int consumeTm = 0;//消费次数
    public String balance = "";//会员卡余额
    public String rechargeTm = "";//充值次数
    public String availableTime = "";//会员卡激活时间
    public String accumulationPoints = "";//累计积分
    public String consumePoints = "";//消费积分
    public String cardUserId = "";//会员编码
    public String pointDiscount = "";//当前积分下最优惠折扣，商品
    public String incrementalType;//是否定向充值卡，1：定向充值 2：普通充值
    public String cardColor;
    public String[] cardLatinos;//会员等级标识
    public String goodsDiscount;//商品折扣
    public String canChargeFlg = "";
    public String password;
    public String amtStep;//充值金额的支持区间
    public String introductions;//使用引导
    public String createAmt;//开卡费用
    public Boolean canMemberCardPay;
    public List<PayToolMo> payTools;
    public Integer consumeTimes;
    /**
     * Read by hasGoodCredit and creditTicketCount here, and by
     * CreateTicketOrderRequestMo.setTicketPayments, which parses creditTicketQuantity itself.
     */
    public Credit credit;


    /**
     * 是否有商品权益
     */
    public boolean hasGoodCredit() {
        // True only when credit is present and creditGoodsPrice is not empty by CollectionUtils;
        // the price value itself is never parsed or checked.
        return credit != null && !CollectionUtils.getInstance().isEmpty(credit.creditGoodsPrice);
    }

    /**
     * Returns the ticket credit quantity as an int, and 0 when credit is missing or its quantity
     * is empty.
     */
    public int creditTicketCount(){
        if (credit==null ||  CollectionUtils.getInstance().isEmpty(credit.creditTicketQuantity)){
            return 0;
        }
        // Any parse failure, for example "2a", yields 0 instead of throwing; a string like "-1"
        // parses and is returned unchanged.
        try {
            return Integer.parseInt(credit.creditTicketQuantity);
        }catch (Exception e){
            return 0;
        }
    }
}
