/*
 * Tracks a multi-select list of vouchers in which index 0 is the "don't use" entry. It keeps
 * running counts and discount sums in cents for ticket and goods coupons, measured against the
 * first privilege of the PayInfoVo. getItemText acts as the tap handler: it resyncs the totals
 * from the items' selected flags, toggles the tapped coupon, then sets cantUseAnyMore on same-kind
 * coupons once a limit is reached. Picking a coupon resets the parent selector to its default.
 * While nothing is selected, the price, title, remaining-price and validity getters defer to the
 * parent.
 */
package com.quanonix.ticket.app.presenter.privilege;

import android.databinding.ObservableArrayList;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponSelector extends SelectorBase<ObservableArrayList<CouponVo>> {

    /**
     * Use types treated as ticket coupons; they count toward requiredTicketCount and are disabled
     * together once that count is reached.
     */
    private static final String[] TICKET_TYPES = {"VOUCHER_POLICY_FOR_TICKET", "VOUCHER_POLICY_FOR_TICKET_AND_GOODS"};
    /**
     * The use type treated as a goods coupon; goods discounts are capped at the first privilege's
     * original goods total.
     */
    private static final String[] GOODS_TYPES = {"VOUCHER_POLICY_FOR_GOODS"};

    private PayInfoVo payInfo;
    /**
     * Ticket coupons are only accepted while this is above 0, and reaching it disables the
     * remaining ticket coupons; for example, with 2 required, the second pick disables the rest.
     */
    private int requiredTicketCount = 0;
    private int ticketCouponCount = 0;
    private int goodsCouponCount = 0;
    /**
     * A value of -1 means no coupon is selected; the getters test this sentinel to decide whether
     * to answer themselves or ask the parent.
     */
    private long selectedPrice = -1L;
    private long remainingPrice = -1L;
    private long ticketDiscount;
    private long goodsDiscount;
    /**
     * Becomes false when the goods discount was clamped to the original goods total; isValid
     * returns this flag while any coupon is selected.
     */
    private boolean withinLimit = true;
    private boolean ticketConditionMet = false;
    private boolean needsPrompt = false;
    /**
     * A value of -1 means no error; applyGoodsCoupon sets 109 when a goods coupon would push the
     * discount past the goods total.
     */
    private int errorCode = -1;

    public CouponSelector(SelectorBase parent, ObservableArrayList<CouponVo> couponVoObservableArrayList,
                          PayInfoVo payInfo, int requiredTicketCount) {
        super(parent, couponVoObservableArrayList);
        this.payInfo = payInfo;
        this.requiredTicketCount = requiredTicketCount;
    }

    @Override
    public void setArguments(Object... objects) {
        // The order and types are fixed: objects[0] must be a PayInfoVo and objects[1] an Integer,
        // or the casts throw.
        payInfo = (PayInfoVo) objects[0];
        requiredTicketCount = (int) objects[1];
    }

    @Override
    public String getItemText(int position) {
        String text = null;
        if (!CollectionUtils.getInstance().isEmpty(items)) {
            CouponVo couponVo = items.get(position);
            // Disabled coupons are not toggled; the returned text still reflects the current
            // totals.
            if (!couponVo.cantUseAnyMore.get()) {
                // resetState leaves both discount fields at -1 and deselecting can leave stale
                // counts, so this rebuild from the flags is what lets selectCoupon add onto real
                // sums.
                recalculateTotals();
                if (!couponVo.selected.get()) {// 在未选择的情况下:
                    // 点击“不使用“,清除所有选择的数据;
                    if (position == 0) {
                        // Tapping "don't use" clears every coupon, re-enables all of them and
                        // restores the -1 sentinels.
                        selectFirstOnly();
                    }
                    else if (requiredTicketCount > 0 && ("VOUCHER_POLICY_FOR_TICKET".equals(couponVo.getCouponUseType())
                            || "VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(couponVo.getCouponUseType()))) {
                        // With 2 required and one ticket coupon already picked, this pick makes
                        // ticketCouponCount 2, so every other unselected ticket coupon is
                        // disabled.
                        selectCoupon(couponVo);

                        if (ticketCouponCount >= requiredTicketCount) {
                            updateCantUseFlags(true, TICKET_TYPES);
                        }
                        // Puts the parent selector back to its default so that only this
                        // selector's choice remains in effect.
                        if (parent != null && position != 0) {
                            parent.selectDefault();
                        }
                    } else if (!CollectionUtils.getInstance().isEmpty(payInfo.getPrivileges().get(0).getGoodsInfos())
                            && "VOUCHER_POLICY_FOR_GOODS".equals(couponVo.getCouponUseType())) {
                        // Goods coupons are only accepted when the first privilege lists at least
                        // one goods item.
                        selectCoupon(couponVo);

                        // A non-CONSUMER goods coupon disables every other unselected goods
                        // coupon, so only one such coupon can be held at a time.
                        if (couponVo.getGoodCouponDiscountType() != CouponVo.CONSUMER
                                && goodsCouponCount + 1 >= 1) {
                            updateCantUseFlags(true, GOODS_TYPES);
                        } else if (couponVo.getGoodCouponDiscountType() == CouponVo.CONSUMER) {
                            // CONSUMER coupons stack until the goods total is used up; for
                            // example, with a total of 3000 and picks of 2000 and 1500, the
                            // discount is clamped to 3000 and the other goods coupons are
                            // disabled.
                            if (getOriginalGoodsTotal() <= goodsDiscount) {
                                updateCantUseFlags(true, GOODS_TYPES);
                            }
                        }
                        if (parent != null && position != 0) {
                            parent.selectDefault();
                        }
                    }
                } else {// 在已选择的情况下:
                    if (position != 0 && ("VOUCHER_POLICY_FOR_TICKET".equals(couponVo.getCouponUseType())|| "VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(couponVo.getCouponUseType()))) {
                        // Once the ticket count drops below the requirement, the other ticket
                        // coupons become selectable again.
                        deselectCoupon(couponVo);
                        if (ticketCouponCount < requiredTicketCount) {
                            updateCantUseFlags(false, TICKET_TYPES);
                        }
                    } else if (position != 0 && "VOUCHER_POLICY_FOR_GOODS".equals(couponVo.getCouponUseType())) {
                        deselectCoupon(couponVo);
                        if (couponVo.getGoodCouponDiscountType() != CouponVo.CONSUMER) {
                            updateCantUseFlags(false, GOODS_TYPES);
                        } else if (couponVo.getGoodCouponDiscountType() == CouponVo.CONSUMER) {
                            // Removing a CONSUMER coupon re-enables the other goods coupons only
                            // if the recomputed discount is now below the goods total.
                            if (getOriginalGoodsTotal() > goodsDiscount) {
                                updateCantUseFlags(false, GOODS_TYPES);
                            }
                        }
                    } else if (position == 0) {
                        // Tapping "don't use" while it is already selected returns the parent's
                        // price text instead of this selector's own text.
                        if (parent != null) {
                            return parent.getSelectedPriceText();
                        }
                    }
                }
            }
        }
        // Returns the formatted discount total when one is set. Otherwise it returns "" when
        // coupons are counted or "don't use" is selected, and null when nothing is chosen.
        if (selectedPrice != -1L) {
            text = PriceCalculator.getInstance().formatCentsToYuan(selectedPrice);
        } else {
            if (ticketCouponCount + goodsCouponCount > 0) {
                text = "";
            } else {
                if (items.get(0).selected.get()) {
                    text = "";
                } else {
                    text = null;
                }
            }
        }
        return text;
    }

    /**
     * Adds one coupon to the totals and recomputes remainingPrice as privilegeTotalPrice minus the
     * discounts; for example, 5000 − (1500 ticket + 1000 goods) gives 2500.
     */
    private void selectCoupon(CouponVo couponVo) {
        errorCode = -1;
        couponVo.selected.set(true);
        // The first coupon picked also deselects the "don't use" entry.
        if (ticketCouponCount + goodsCouponCount == 0) {
            items.get(0).selected.set(false);
        }
        if ("VOUCHER_POLICY_FOR_TICKET".equals(couponVo.getCouponUseType())||"VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(couponVo.getCouponUseType())) {
            ticketCouponCount++;
            ticketDiscount += couponVo.getDiscountPrice();
            // Each ticket coupon also records its own needToPay against the single ticket price.
            updateNeedToPay(couponVo);
        } else if ("VOUCHER_POLICY_FOR_GOODS".equals(couponVo.getCouponUseType())) {
            goodsCouponCount++;
            // Goods coupons go through applyGoodsCoupon, which clamps the sum to the goods total.
            applyGoodsCoupon(couponVo, true);
        }
        selectedPrice = ticketDiscount + goodsDiscount;
        remainingPrice = PriceCalculator.getInstance().parseLongOrDefault(payInfo.getPrivileges().get(0).getPrivilegeTotalPrice()) - selectedPrice;
    }

    /**
     * This is the reverse of selectCoupon. The goods path ends in recalculateTotals, which
     * recounts everything from the flags after this coupon has already been unselected.
     */
    private void deselectCoupon(CouponVo couponVo) {
        errorCode = -1;
        couponVo.selected.set(false);
        if ("VOUCHER_POLICY_FOR_TICKET".equals(couponVo.getCouponUseType())||"VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(couponVo.getCouponUseType())) {
            ticketCouponCount--;
            ticketDiscount -= couponVo.getDiscountPrice();
        } else if ("VOUCHER_POLICY_FOR_GOODS".equals(couponVo.getCouponUseType())) {
            goodsCouponCount--;
            applyGoodsCoupon(couponVo, false);
        }
        if (ticketCouponCount + goodsCouponCount == 0)
            items.get(0).selected.set(true);// 需要自动选择"不使用"
        // When the last coupon is removed, selectedPrice becomes the remaining sum (for example
        // 0), not -1. The -1 sentinel only returns through recalculateTotals or resetState.
        selectedPrice = ticketDiscount + goodsDiscount;
        remainingPrice = PriceCalculator.getInstance().parseLongOrDefault(payInfo.getPrivileges().get(0).getPrivilegeTotalPrice()) - selectedPrice;
    }

    /**
     * 更新还需要支付的总额；
     */
    private void updateNeedToPay(CouponVo couponVo) {
        // needToPay is the first ticket's privilege price minus this coupon's discount, floored at
        // 0; for example, 3500 − 5000 gives 0. Each coupon is judged on its own.
        long ticket=getTicketPrice();
        if(ticket-couponVo.getDiscountPrice()>=0){
            couponVo.setNeedToPay(ticket-couponVo.getDiscountPrice());
        }else{
            couponVo.setNeedToPay(0L);
        }

    }

    /**
     * 应用优惠卷;
     */
    private void applyGoodsCoupon(CouponVo couponVo, boolean select) {
        if (select) {
            // For example, with a total of 3000, a current discount of 2000 and a new coupon of
            // 1500, 3500 is greater than 3000. goodsDiscount becomes 3000, withinLimit becomes
            // false and errorCode becomes 109.
            if (goodsDiscount + couponVo.getDiscountPrice() > getOriginalGoodsTotal()) {
                goodsDiscount = getOriginalGoodsTotal();
                withinLimit = false;
                errorCode = 109;
            } else {
                goodsDiscount = goodsDiscount + couponVo.getDiscountPrice();
                withinLimit = true;
            }
        } else {
            // On removal, the totals are rebuilt from the flags rather than subtracted, which also
            // resets both counts.
            recalculateTotals();
        }
    }

    private long getTicketPrice() {
        return PriceCalculator.getInstance().parseLongOrDefault(payInfo.getPrivileges().get(0).getTicketInfos().get(0).getTicketPrivilegePrice());
    }

    private long getOriginalGoodsTotal() {
        return PriceCalculator.getInstance().parseLongOrDefault(payInfo.getPrivileges().get(0).getOriginalGoodsTotalPrice());
    }

    /**
     * Sets cantUseAnyMore on the unselected, legal coupons whose use type is one of the given types.
     */
    private void updateCantUseFlags(boolean cantUseAnyMore, String... types) {
        // Scans every item, index 0 included. Only items whose type matches and which are neither
        // selected nor illegal are changed.
        for (int position = 0; position < items.size(); position++) {
            boolean flag = false;
            for (int j = 0; j < types.length; j++) {
                if (types[j].equals(items.get(position).getCouponUseType())) {
                    flag = true;
                    break;
                }
            }
            if (flag && !items.get(position).selected.get() && !items.get(position).isIllegalCoupon()) {
                items.get(position).cantUseAnyMore.set(cantUseAnyMore);
            }
        }
    }

    /**
     * Rebuilds the counts and sums from the selected flags, skipping index 0. Any selected item
     * that is not a ticket type is counted as goods.
     */
    private void recalculateTotals() {
        ticketDiscount = 0;
        goodsDiscount = 0;
        ticketCouponCount = 0;
        goodsCouponCount = 0;
        CouponVo goodsCoupon = null;
        for (int ii = 1; ii < items.size(); ii++) {
            if (items.get(ii).selected.get()) {
                if ("VOUCHER_POLICY_FOR_TICKET".equals(items.get(ii).getCouponUseType())||"VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(items.get(ii).getCouponUseType())) {
                    ticketCouponCount++;
                    ticketDiscount += items.get(ii).getDiscountPrice();
                } else {
                    goodsCouponCount++;
                    goodsDiscount += items.get(ii).getDiscountPrice();
                    goodsCoupon = items.get(ii);
                }
            }
        }
        // With requiredTicketCount 0, this is true even when no coupon is selected.
        if (ticketCouponCount >= requiredTicketCount) {
            ticketConditionMet = true;
        } else {
            ticketConditionMet = false;
        }
        long goodsOriginalTotal = getOriginalGoodsTotal();
        // Here a discount equal to the total already counts as over the limit, while
        // applyGoodsCoupon uses >. For example, exactly 3000 of 3000 gives withinLimit false here
        // but true there.
        if (goodsDiscount >= goodsOriginalTotal) {
            goodsDiscount = goodsOriginalTotal;
            withinLimit = false;
        } else {
            withinLimit = true;
        }

        // goodsCoupon is the last selected goods coupon in list order. If it is non-CONSUMER a
        // prompt is always flagged; otherwise a prompt is flagged only when the discount was
        // clamped.
        if (goodsCoupon != null) {
            if (goodsCoupon.getGoodCouponDiscountType() != CouponVo.CONSUMER && goodsCouponCount + 1 >= 1) {
                needsPrompt = true;
            } else if (!withinLimit) {
                needsPrompt = true;
            } else {
                needsPrompt = false;
            }
        } else {
            if (!withinLimit) {
                needsPrompt = true;
            } else {
                needsPrompt = false;
            }
        }
        // With no coupons selected, both sentinels return to -1 so the getters fall back to the
        // parent.
        if (ticketCouponCount + goodsCouponCount == 0) {
            selectedPrice = -1;
            remainingPrice = -1;
        } else {
            selectedPrice = ticketDiscount + goodsDiscount;
            remainingPrice = PriceCalculator.getInstance().parseLongOrDefault(payInfo.getPrivileges().get(0).getPrivilegeTotalPrice()) - selectedPrice;
        }
    }

    @Override
    public void selectDefault() {
        // Resets this selector and then cascades selectDefault up through every ancestor.
        selectFirstOnly();
        if (parent != null) {
            parent.selectDefault();
        }
    }

    /**
     * Selects only "don't use", re-enables every coupon and clears all counters. An empty list is
     * left untouched.
     */
    private void selectFirstOnly() {
        if (CollectionUtils.getInstance().isEmpty(items))
            return;

        for (int ii = 0; ii < items.size(); ii++) {
            if (ii == 0) {
                items.get(ii).selected.set(true);
            } else {
                items.get(ii).selected.set(false);
            }
        }
        updateCantUseFlags(false, TICKET_TYPES);
        updateCantUseFlags(false, GOODS_TYPES);
        resetState();
    }

    @Override
    public String getSelectedPriceText() {
        String text = null;
        if (selectedPrice != -1L) {
            text = PriceCalculator.getInstance().formatCentsToYuan(selectedPrice);
        } else {
            if (parent != null) {
                text = parent.getSelectedPriceText();
            }
        }
        return text;
    }

    @Override
    public String getRemainingPriceText() {
        String text = null;
        // The remaining price is shown only while a discount total is set; otherwise the parent's
        // text is used.
        if (selectedPrice != -1L) {
            text = PriceCalculator.getInstance().formatCentsToYuan(remainingPrice);
        }
        if (text == null && parent != null) {
            text = parent.getRemainingPriceText();
        }
        return text;
    }

    @Override
    public long getRemainingPrice() {
        long price = -1;
        // A value of -1 means no own selection, in which case the parent's remaining price is
        // returned.
        if (remainingPrice != -1) {
            price = remainingPrice;
        }
        if ((price == -1) && parent != null) {
            price = parent.getRemainingPrice();
        }
        return price;
    }

    @Override
    public Object getSelectedItems() {
        // Returns a new list of the selected coupons, excluding index 0, and resyncs the totals as
        // a side effect. It defers to the parent when the list would be empty.
        if (!CollectionUtils.getInstance().isEmpty(items)) {
            List<CouponVo> couponVoList = new ArrayList<>();
            for (int ii = 1; ii < items.size(); ii++) {
                if (ii > 0 && items.get(ii).selected.get())
                    couponVoList.add(items.get(ii));
            }
            recalculateTotals();
            if (!CollectionUtils.getInstance().isEmpty(couponVoList)) {
                return couponVoList;
            }
        }
        return parent != null ? parent.getSelectedItems() : null;
    }

    @Override
    public String getTitle() {
        // The voucher title string resource is used while a discount total is set.
        if (selectedPrice != -1L) {
            return TicketBaseApplication.getInstance().getString(R.string.vou);
        } else if (parent != null) {
            return parent.getTitle();
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // While coupons are selected, the selection is valid only if the goods discount was not
        // clamped. Without coupons the answer comes from the parent, or is true at the end of the
        // chain.
        if (ticketCouponCount + goodsCouponCount > 0) {
            return withinLimit;
        } else {
            if (parent != null) {
                return parent.isValid();
            } else {
                return true;
            }
        }
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void release() {
        // Clears this selector's own state; super.release then releases the whole parent chain.
        payInfo = null;
        requiredTicketCount = 0;
        resetState();
        super.release();
    }

    @Override
    public boolean isLimitReached() {
        // Reflects the ticket count as of the last recalculateTotals, not of later selectCoupon
        // calls.
        return ticketConditionMet;
    }

    @Override
    public boolean hasPrompt() {
        return needsPrompt;
    }

    private void resetState() {
        selectedPrice = -1L;
        remainingPrice = -1L;
        ticketCouponCount = 0;
        goodsCouponCount = 0;
        goodsDiscount = -1L;
        ticketDiscount = -1L;
        ticketConditionMet = false;
        needsPrompt = false;
        errorCode = -1;
    }

}
