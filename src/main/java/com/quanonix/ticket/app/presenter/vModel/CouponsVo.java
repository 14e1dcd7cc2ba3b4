/*
 * Builds and maintains the list of CouponVo shown when choosing a coupon for an order. Each
 * constructor fills couponVos differently. One plainly wraps CouponMo records. Another drops
 * coupons the order can't use, relabels the rest and binds member cards. The third goes through
 * setupCoupons, which puts a "don't use a coupon" entry first and saves copies in initCouponVos so
 * rollBackSelectList can restore the earlier selection. computeDiscount is the shared step that
 * derives discountPrice, discountDescribe, cantUseAnyMore and illegalCoupon from the order prices
 * in a PrivilegeVo, and getListNotInAllCoupons finds incoming coupons whose codes are not yet in
 * couponVos.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CouponsVo implements Serializable {

    /**
     * The current list; it stays null after the setupCoupons constructor when that constructor's
     * input is empty.
     */
    private ArrayList<CouponVo> couponVos;

    /**
     * Snapshot copies made by setupCoupons; null until setupCoupons runs on a non-empty list.
     */
    private ArrayList<CouponVo> initCouponVos;

    /**
     * A null or empty input yields an empty list, and no discounts are computed.
     */
    public CouponsVo(List<CouponMo> couponMos) {
        couponVos = new ArrayList<>();
        if (!CollectionUtils.getInstance().isEmpty(couponMos)) {
            for (CouponMo couponMo : couponMos) {
                couponVos.add(new CouponVo(couponMo));
            }
        }
    }

    /**
     * Filters out three kinds of coupon: goods coupons when there is no goods info, ticket and
     * ticket-plus-goods coupons when there is no ticket info, and coupons of any other type (or
     * with no apply policy). mPrivilegeVo must be non-null, because it is read here before any
     * null check.
     */
    public CouponsVo(List<CouponMo> couponMos, CinemaVo mCinemaVo, PrivilegeVo mPrivilegeVo, List<MemberCardVo> memberCardVos) {

        couponVos = new ArrayList<>();
        String goodCoupon = TicketBaseApplication.getInstance().getString(R.string.good_coupon);
        String ticketCoupon = TicketBaseApplication.getInstance().getString(R.string.ticket_coupon);

        // Keyed by card number, so a later card with the same number replaces an earlier one. Left
        // null when there are no cards, which skips binding below.
        Map<String, MemberCardVo> memberCardVoMap = null;
        if (!CollectionUtils.getInstance().isEmpty(memberCardVos)) {
            memberCardVoMap = new HashMap<>();
            for (MemberCardVo vo : memberCardVos) {
                memberCardVoMap.put(vo.getCardNumber(), vo);
            }
        }

        // Returns after the map is built, leaving couponVos empty but non-null.
        if (CollectionUtils.getInstance().isEmpty(couponMos)) {
            return;
        }

        for (CouponMo couponMo : couponMos) {
            // Only null counts as missing info here; an empty list counts as present.
            boolean isGoodEmpty = mPrivilegeVo.getGoodsInfos() == null;
            boolean isTicketEmpty = mPrivilegeVo.getTicketInfos() == null;
            CouponVo couponVo = new CouponVo(couponMo);
            String useType = couponVo.getCouponUseType();
            // A null CouponMo or a missing apply policy makes useType "", which reaches the third
            // branch and is dropped.
            if (isGoodEmpty && CouponVo.COUPON_TYPE_GOOD.equals(useType)) {
                continue;
            } else if (isTicketEmpty &&
                    (CouponVo.COUPON_TYPE_TICKET_GOOD.equals(useType) ||
                            CouponVo.COUPON_TYPE_TICKET.equals(useType))) {
                continue;
            } else if (!CouponVo.COUPON_TYPE_GOOD.equals(useType)
                    && !CouponVo.COUPON_TYPE_TICKET_GOOD.equals(useType)
                    && !CouponVo.COUPON_TYPE_TICKET.equals(useType)) {
                continue;
            }

            // Overwrites name on the shared CouponMo: goods coupons get the goods label, and
            // ticket and ticket-plus-goods coupons get the ticket label.
            if (couponMo.voucherApplyPolicy != null) {
                if (CouponVo.COUPON_TYPE_GOOD.equals(couponMo.voucherApplyPolicy.useType)) {
                    couponMo.name = goodCoupon;
                } else {
                    couponMo.name = ticketCoupon;
                }
            }

            couponVo.setCouponCinema(mCinemaVo);

            // Both flags are false here, so cantUseAnyMore is turned on only for a ticket coupon
            // with no remaining balance, or kept if it is already true.
            computeDiscount(couponVo, mPrivilegeVo, false, false);

            // Matches bindCardNumber against the map; a coupon with no match keeps no bound card.
            if (memberCardVoMap != null && memberCardVoMap.containsKey(couponMo.bindCardNumber)) {
                couponVo.setBindMemberCardVo(memberCardVoMap.get(couponMo.bindCardNumber));
            }

            couponVos.add(couponVo);
        }
    }

    public CouponsVo(ArrayList<CouponVo> couponVos, CinemaVo mCinemaVo, PrivilegeVo mPrivilegeVo, boolean cantUseAnyMoreTicket, boolean cantUseAnyMoreGood) {
        this.setupCoupons(couponVos, mCinemaVo, mPrivilegeVo, cantUseAnyMoreTicket, cantUseAnyMoreGood);
    }

    /**
     * Does nothing for a null or empty list. Otherwise the new list is the placeholder, unless the
     * first input entry already is one, followed by the same CouponVo instances that were passed
     * in. Each of those has its cinema and discount recomputed under the two flags.
     */
    private void setupCoupons(ArrayList<CouponVo> couponVos, CinemaVo mCinemaVo, PrivilegeVo mPrivilegeVo, boolean cantUseAnyMoreTicket, boolean cantUseAnyMoreGood) {
//        只有券不为空才进行处理
        if (!CollectionUtils.getInstance().isEmpty(couponVos)) {
            this.couponVos = new ArrayList<>();
//            第一张默认券上不使用任何券
            if (!couponVos.get(0).notUseCoupon.get()) {
                addNotUseCoupon(this.couponVos);
            }

            for (CouponVo couponVo : couponVos) {
                couponVo.setCouponCinema(mCinemaVo);
                computeDiscount(couponVo, mPrivilegeVo, cantUseAnyMoreTicket, cantUseAnyMoreGood);
            }
            // Adds the caller's instances rather than copies, so later changes to them also show
            // in the caller's list.
            this.couponVos.addAll(couponVos);

            if (!CollectionUtils.getInstance().isEmpty(this.couponVos)) {
                if (initCouponVos == null) {
                    initCouponVos = new ArrayList<>();
                } else {
                    initCouponVos.clear();
                }
                // Each copy shares its source's CouponMo but gets its own observable flags,
                // cinema, description and discount, so later changes to selected, notUseCoupon or
                // cantUseAnyMore don't reach the snapshot. bindMemberCardVo, illegalCoupon and the
                // local password flag are not copied and keep their defaults.
                for (CouponVo couponModel : this.couponVos) {
                    CouponVo copyModel = new CouponVo(couponModel.getCouponMo());
                    copyModel.setCouponCinema(couponModel.getCouponCinema());
                    copyModel.setDiscountDescribe(couponModel.getDiscountDescribe());
                    copyModel.setDiscountPrice(couponModel.getDiscountPrice());
                    copyModel.selected.set(couponModel.selected.get());
                    copyModel.cantUseAnyMore.set(couponModel.cantUseAnyMore.get());
                    copyModel.notUseCoupon.set(couponModel.notUseCoupon.get());
                    initCouponVos.add(copyModel);
                }
            }
        }
    }

    /**
     * The placeholder wraps a null CouponMo, starts selected and has a zero discount.
     * computeDiscount leaves it unchanged because its use type is "".
     */
    private void addNotUseCoupon(ArrayList<CouponVo> couponVos) {
        CouponVo emptyCouponVo = new CouponVo(null);
        emptyCouponVo.notUseCoupon.set(true);
        emptyCouponVo.selected.set(true);
        emptyCouponVo.setDiscountPrice(0L);
        couponVos.add(emptyCouponVo);
    }

    /*优惠券信息*/
    public ArrayList<CouponVo> getCouponVos() {
        return couponVos;
    }

    /**
     * Returns an empty list for a null input. On the first call, while couponVos is null, it sets
     * couponVos to an empty list and returns every given coupon without computing discounts. Later
     * calls return only coupons whose code is not yet in couponVos, each with its cinema and
     * discount set; for example, existing codes {A, B} and input [B, C] give [C]. couponVos itself
     * is not extended with the result.
     */
    public ArrayList<CouponVo> getListNotInAllCoupons(ArrayList<CouponVo> couponVos,
                                                      CinemaVo mCinemaVo,
                                                      PrivilegeVo mPrivilegeVo,
                                                      boolean cantUseAnyMoreTicket,
                                                      boolean cantUseAnyMoreGood) {

        ArrayList<CouponVo> resultCoupons = new ArrayList<>();

        if (couponVos == null) {
            return resultCoupons;
        }

        /*初次加载时,把传过来的优惠券都添加到优惠券列表中*/
        if (this.couponVos == null) {
            this.couponVos = new ArrayList<>();
            resultCoupons.addAll(couponVos);
        }
        /*再次加载时,不是所有的优惠券都需要添加到优惠券列表中*/
        else {
            Set<String> set = new HashSet<>();
            for (CouponVo v : this.couponVos) {
                set.add(v.getCouponCode());
            }
            for (CouponVo couponVo : couponVos) {
                if (!set.contains(couponVo.getCouponCode())) {
                    couponVo.setCouponCinema(mCinemaVo);
                    computeDiscount(couponVo, mPrivilegeVo, cantUseAnyMoreTicket, cantUseAnyMoreGood);
                    resultCoupons.add(couponVo);
                }
            }
        }
        return resultCoupons;
    }

    /**
     * For ticket and ticket-plus-goods coupons, the discount is the first ticket's privilege price
     * minus the coupon's remaining balance, both parsed as longs. For example, price "3500" and
     * remain "1000" give 2500, described as "-", the money label and formatCentsToYuan(2500). Any
     * exception, such as missing ticket info or a non-numeric string, is swallowed, and any steps
     * already done stay done.
     */
    private void computeDiscount(CouponVo couponModel, PrivilegeVo mPrivilegeVo,
                                 boolean cantUseAnyMoreTicket, boolean cantUseAnyMoreGood) {
        if (CouponVo.COUPON_TYPE_TICKET.equals(couponModel.getCouponUseType())
                || CouponVo.COUPON_TYPE_TICKET_GOOD.equals(couponModel.getCouponUseType())) {
            try {
                Long oldPrice = Long.parseLong(mPrivilegeVo.getTicketInfos().get(0).getTicketPrivilegePrice());
                if (!CollectionUtils.getInstance().isEmpty(couponModel.getRemainPrice())) {
                    // The flag can only be turned on here; a coupon already marked stays marked
                    // even when cantUseAnyMoreTicket is false.
                    couponModel.cantUseAnyMore.set(cantUseAnyMoreTicket || couponModel.cantUseAnyMore.get());
                    //标记为非虚构的券
                    couponModel.setIllegalCoupon(false);
                } else {
                    //余额缺失时以票价虚构余额，并标记为虚构的券
                    couponModel.setRemainPrice(mPrivilegeVo.getTicketInfos().get(0).getTicketPrivilegePrice());
                    // With the ticket price used as the balance, the discount comes to 0, and the
                    // coupon is forced to block the use of further coupons.
                    couponModel.cantUseAnyMore.set(true);
                    couponModel.setIllegalCoupon(true);
                }
                Long remain = Long.parseLong(couponModel.getRemainPrice());
                couponModel.setDiscountPrice((oldPrice - remain));
                couponModel.setDiscountDescribe("-" + TicketApplication.getInstance().getString(R.string.money) + PriceCalculator.getInstance().formatCentsToYuan((oldPrice - remain)));
            } catch (Exception e) {
            }

        } else if (CouponVo.COUPON_TYPE_GOOD.equals(couponModel.getCouponUseType())) {

            try {
                // As in the ticket branch, an existing true flag is kept, and cantUseAnyMoreGood
                // can only add to it.
                couponModel.cantUseAnyMore.set(cantUseAnyMoreGood || couponModel.cantUseAnyMore.get());
                //标记为非虚构的券
                couponModel.setIllegalCoupon(false);
                // DISCOUNT_RATE takes the amount from calculateDiscountedAmount on the original
                // goods total and policyValue, and describes it as divideByTen(policyValue) plus
                // the discount label. DEDUCTION and CONSUMER use policyValue directly as the
                // amount, so "500" gives 500. Any other type, including 0 for an unparsable key,
                // leaves the discount unset.
                switch (couponModel.getGoodCouponDiscountType()) {
                    case CouponVo.DISCOUNT_RATE:
                        String totalPrice = mPrivilegeVo.getOriginalGoodsTotalPrice();


                        couponModel.setDiscountPrice(PriceCalculator.getInstance().calculateDiscountedAmount(totalPrice, couponModel.getGoodCouponDiscount()));
                        couponModel.setDiscountDescribe(PriceCalculator.getInstance().divideByTen(couponModel.getGoodCouponDiscount()) + TicketApplication.getInstance().getString(R.string.discount));
                        break;
                    case CouponVo.DEDUCTION:
                    case CouponVo.CONSUMER:
                        couponModel.setDiscountPrice(Long.parseLong(couponModel.getGoodCouponDiscount()));
                        couponModel.setDiscountDescribe("-" + TicketApplication.getInstance().getString(R.string.money) + PriceCalculator.getInstance().formatCentsToYuan(couponModel.getDiscountPrice()));
                        break;
                }
            } catch (Exception e) {
            }

        }

    }

    /**
     * Returns the snapshot list itself, not copies; null if setupCoupons never built one.
     */
    public ArrayList<CouponVo> rollBackSelectList() {
        return initCouponVos;
    }
}
