/*
 * Wraps one coupon for the coupon picker, adding UI state (selected, notUseCoupon and
 * cantUseAnyMore as observable booleans) and values that CouponsVo.computeDiscount fills in, such
 * as discountPrice and discountDescribe. A CouponVo may wrap a null CouponMo, as the "don't use a
 * coupon" entry does. In that case getCouponCode, getName, getCouponUseType and the two
 * goods-policy getters return defaults, while getters that read couponMo directly throw
 * NullPointerException. Password-freshness state lives on the bound member card when one is set,
 * and on this object otherwise.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.databinding.ObservableBoolean;

import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.util.TimeUtils;

import java.io.Serializable;

public class CouponVo implements Serializable {

    /**
     * The three COUPON_TYPE values are matched against voucherApplyPolicy.useType as returned by
     * getCouponUseType.
     */
    public static final String COUPON_TYPE_TICKET = "VOUCHER_POLICY_FOR_TICKET";
    public static final String COUPON_TYPE_GOOD = "VOUCHER_POLICY_FOR_GOODS";
    public static final String COUPON_TYPE_TICKET_GOOD = "VOUCHER_POLICY_FOR_TICKET_AND_GOODS";
    /**
     * DISCOUNT_RATE, DEDUCTION and CONSUMER are matched against the integer that
     * getGoodCouponDiscountType parses from the goods policyKey.
     */
    public static final int DISCOUNT_RATE = 1;
    public static final int DEDUCTION = 2;
    public static final int CONSUMER = 3;
    private static final String NORMAL = "NORMAL";
    private static final String REDEEMED = "REDEEMED";
    private static final String UNUSABLE = "UNUSABLE";
    private static final String BLANK_OUT = "BLANK_OUT";

    /*找不到券绑定的卡号*/
    public static final int FAIL_HAS_NOT_CODE = 5001;

    /*优惠券的model类*/
    private CouponMo couponMo;
    /*只存在于当前程序的运行期间*/
    public Long discountPrice;

    private String discountDescribe;

    private CinemaVo couponCinema;

    /*72个小时*/
    private final long SEVENTY_TWO_HOUR = 72 * 60 * 60;

    /*将已经绑定过的会员卡信息放在券的内部*/
    private MemberCardVo bindMemberCardVo;

    /*改变券的选择状态*/
    public ObservableBoolean selected = new ObservableBoolean(false);

    /*不使用优惠券*/
    public ObservableBoolean notUseCoupon = new ObservableBoolean(false);

    /*不能再使用其他券*/
    public ObservableBoolean cantUseAnyMore = new ObservableBoolean(false);

    /*虚假数据的券*/
    private boolean illegalCoupon = false;

    /*订单中的密码是否未过期的*/
    private boolean passIsUnExpired = false;


    public CouponVo(CouponMo couponMo) {
        this.couponMo = couponMo;
    }

    public String getCouponCode() {
        return couponMo != null ? couponMo.couponCode : "";
    }

    public String getName() {
        return couponMo != null ? couponMo.name : "";
    }

    public String getUsePolicyDesc() {
        return couponMo.usePolicyDesc;
    }

    public String getWarning() {
        return couponMo.warning;
    }

    public String getExpireTime() {
        return couponMo.expireTime;
    }

    public String getCouponType() {
        return couponMo.type;
    }

    public String getBindCardNumber() {
        return couponMo.bindCardNumber;
    }

    public MemberCardVo getBindMemberCardVo() {
        return bindMemberCardVo;
    }

    public void setBindMemberCardVo(MemberCardVo bindMemberCardVo) {
        this.bindMemberCardVo = bindMemberCardVo;
    }

    /**
     * With a bound card, the flag is written to that card and the card is also marked to remember
     * its password; without one, the flag is kept in this object. getPassIsUnExpired reads from
     * the same place, so binding a card after this call hides the locally stored value.
     */
    public void setPassIsUnExpired(boolean passIsUnExpired) {
        if (bindMemberCardVo != null) {
            bindMemberCardVo.setRememberPass(true);
            bindMemberCardVo.setPassIsUnExpired(passIsUnExpired);
        } else {
            this.passIsUnExpired = passIsUnExpired;
        }
    }

    public boolean getPassIsUnExpired() {
        return bindMemberCardVo != null ? bindMemberCardVo.isPassIsUnExpired() : passIsUnExpired;
    }

    /**
     * Stores the password on couponMo, which must be non-null, copies it to the bound card if
     * there is one, then marks the password as unexpired through setPassIsUnExpired.
     */
    public void setCardPwd(String cardPwd) {
        couponMo.cardPwd = cardPwd;
        if (bindMemberCardVo != null) {
            bindMemberCardVo.setPassword(cardPwd);
        }
        setPassIsUnExpired(true);
    }

    public String getCouponUseType() {
        return couponMo != null && couponMo.voucherApplyPolicy != null ? couponMo.voucherApplyPolicy.useType : "";
    }

    /**
     * Parses policyKey as an int, so "2" gives DEDUCTION. Returns 0 when the coupon, its apply
     * policy or its goods policy is missing, or when the key isn't a number; 0 matches no type
     * constant, so computeDiscount sets no goods discount.
     */
    public int getGoodCouponDiscountType() {

        if (couponMo != null &&
                couponMo.voucherApplyPolicy != null &&
                couponMo.voucherApplyPolicy.goodsPolicy != null) {
            try {
                return Integer.parseInt(couponMo.voucherApplyPolicy.goodsPolicy.policyKey);
            } catch (Exception e) {
            }
        }

        return 0;
    }

    /**
     * Returns policyValue as stored, which can be null; "" is returned only when the policy chain
     * is missing.
     */
    public String getGoodCouponDiscount() {

        if (couponMo != null &&
                couponMo.voucherApplyPolicy != null &&
                couponMo.voucherApplyPolicy.goodsPolicy != null) {
            try {
                return couponMo.voucherApplyPolicy.goodsPolicy.policyValue;
            } catch (Exception e) {
            }
        }

        return "";
    }

    /*接近过期的券*/
    public boolean isNearlyCantUse() {
        // An expireTime that isn't a number leaves -1 as the value passed to getTimeLeft. The
        // limit is 72 * 60 * 60 = 259200, so the coupon counts as nearly expired when getTimeLeft
        // returns at most 259200.
        long time = -1;
        try {
            time = Long.parseLong(getExpireTime());
        } catch (Exception e) {

        }
        return TimeUtils.getTimeLeft(time) <= SEVENTY_TWO_HOUR;
    }

    public String getSeqId() {

        return couponMo.seqId;
    }

    public boolean canUse() {
        return true;
    }

    /**
     * Compares the status string; couponMo must be non-null here and in isRedeemed.
     */
    public boolean isBlankOut() {
        return BLANK_OUT.equals(couponMo.status);
    }

    public boolean isRedeemed() {
        return REDEEMED.equals(couponMo.status);
    }

    public String getCouponCinemaName() {
        return couponCinema != null ? couponCinema.getName() : "";
    }

    public void setCouponCinema(CinemaVo couponCinema) {
        this.couponCinema = couponCinema;
    }

    public String getDiscountDescribe() {
        return discountDescribe;
    }

    public void setDiscountDescribe(String discountDescribe) {
        this.discountDescribe = discountDescribe;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setNeedToPay(Long needToPay) {
        couponMo.needToPay = needToPay;
    }

    /**
     * A numeric string that CouponsVo.computeDiscount parses; when it is empty there, the ticket
     * price is written in its place.
     */
    public String getRemainPrice() {
        return couponMo.remainPrice;
    }

    public void setRemainPrice(String remainPrice) {
        couponMo.remainPrice = remainPrice;
    }

    public CouponMo getCouponMo() {
        return couponMo;
    }

    public long getNeedToPay() {
        return couponMo.needToPay;
    }

    public CinemaVo getCouponCinema() {
        return couponCinema;
    }

    /**
     * True when CouponsVo.computeDiscount had to use the ticket price as the remaining balance
     * because remainPrice was empty.
     */
    public boolean isIllegalCoupon() {
        return illegalCoupon;
    }

    public void setIllegalCoupon(boolean illegalCoupon) {
        this.illegalCoupon = illegalCoupon;
    }
}
