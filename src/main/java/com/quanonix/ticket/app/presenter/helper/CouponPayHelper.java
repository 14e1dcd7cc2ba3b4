/*
 * Static helpers used to turn privilege, coupon, member-card and pay-tool data into display text,
 * list indexes and parameter maps for a pay screen. buildPrivilegeParams derives an initPayTooId
 * string such as "ALLOTHER", "CARD" or "ACTIVITYALLCARD". selectPayTools takes such a string, with
 * the coupons and the selected card, and picks one of the lists PayToolListVo offers.
 * findUsableTool and indexOfMatchingTool then locate an entry inside a list. buildPresenterMap
 * resets and chains the point-card, coupon and privilege selectors. The card-password methods work
 * on the map that groupCouponsByCardNumber builds, keyed by bound card number.
 */
package com.quanonix.ticket.app.presenter.helper;

import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.privilege.CouponSelector;
import com.quanonix.ticket.app.presenter.privilege.MemberCardSelector;
import com.quanonix.ticket.app.presenter.privilege.PrivilegeSelector;
import com.quanonix.ticket.app.presenter.privilege.SelectorBase;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.requestMo.GetCouponRequestMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.common.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠、会员卡、优惠券与支付工具相关的辅助方法。
 */
public class CouponPayHelper {

    // SparseArray 键常量
    public static final int KEY_PRIVILEGE = 1;
    public static final int KEY_COUPON_LIST = 2;
    public static final int KEY_MEMBER_CARD = 3;
    /**
     * Keys 4 to 6 index the SparseArray returned by buildPresenterMap, and keys 1 to 3 index the
     * one from buildPrivilegeData, so values only need to differ within each group.
     */
    public static final int KEY_PRIVILEGE_PRESENTER = 4;
    public static final int KEY_COUPON_PRESENTER = 5;
    public static final int KEY_POINT_CARD_PRESENTER = 6;

    /**
     * 格式化可能为空的名称对 "(A B)" -> "(A B)"、"(A)"、"(B)" 或空。
     */
    @NonNull
    public static String formatBracketedPair(String first, String second) {
        // Example: "IMAX" and "3D" give "(IMAX 3D)". "IMAX" with an empty second value fails the
        // first two tests and reaches the last branch, giving "(IMAX)".
        if (!StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            StringBuilder b = new StringBuilder("(");
            b.append(first).append(" ").append(second).append(")");
            return b.toString();
        } else if (!StringUtil.isEmpty(second)) {
            StringBuilder b = new StringBuilder("(");
            b.append(second).append(")");
            return b.toString();
        } else if (!StringUtil.isEmpty(first)) {
            StringBuilder a = new StringBuilder("(");
            a.append(first).append(")");
            return a.toString();
        }
        return "";
    }

    /**
     * 用时间工具将数值格式化为两段以空格分隔的文本，为 0 时返回空串。
     */
    @NonNull
    public static String formatDateTimeLabel(long time) {
        // Only zero counts as missing; a negative time is still passed to TimeUtils.
        if (time == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append(TimeUtils.formatDateTime(time, false)).append(" ").append(TimeUtils.formatWeekday(time));
        return builder.toString();
    }

    /**
     * 两者均非空时以空格拼接，否则返回空串。
     */
    @NonNull
    public static String joinNonEmpty(String first, String second) {
        // Unlike formatBracketedPair, one empty part empties the whole result instead of returning
        // the other part alone.
        if (!StringUtil.isEmpty(first) && !StringUtil.isEmpty(second)) {
            StringBuilder builder = new StringBuilder();
            builder.append(first).append(" ").append(second);
            return builder.toString();
        }
        return "";
    }

    /**
     * 返回首个商品名称；多于一个时追加 R.string.and 文本。
     */
    @NonNull
    public static String joinGoodsNames(List<GoodVo> goods) {
        if (CollectionUtils.getInstance().isEmpty(goods)) {
            return "";
        }
        if (goods.size() == 1) {
            return goods.get(0).getName();
        }
        // Goods after the first add only this suffix, so the count and the other names never
        // appear in the text.
        return goods.get(0).getName() + TicketBaseApplication.getInstance().getString(R.string.and);
    }

    /**
     * 在支付工具列表中查找第一个可用项的下标，无则返回 -1。
     */
    public static int findUsableToolIndex(List<PayToolVo> tools, long amount) {
        // A tool qualifies when it has no member card or PayToolHelper accepts its card for the
        // amount, and it is also flagged canUse. The first such index wins, so list order sets
        // priority. tools must not be null; findUsableTool checks emptiness and amount before
        // calling here.
        for (int i = 0; i < tools.size(); i++) {
            PayToolVo vo = tools.get(i);
            if (vo.getMemberCardVo() == null
                    || PayToolHelper.getInstance().isCardUsable(amount, vo.getMemberCardVo())) {
                if (vo.isCanUse()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 在列表中查找与给定支付工具匹配的项的下标，无则返回 -1。
     */
    public static int indexOfMatchingTool(List<PayToolVo> tools, PayToolVo oldTool) {
        // The first match wins, and a null oldTool gives -1.
        for (int i = 0; i < tools.size(); i++) {
            if (oldTool != null) {
                // A "CARD" tool matches only another "CARD" tool with the same non-null card
                // number, so both are expected to carry a MemberCardVo. Any other tool matches on
                // equal, non-null pay tool id.
                if ("CARD".equals(oldTool.getPayToolPlatformType())) {
                    if ("CARD".equals(tools.get(i).getPayToolPlatformType())
                            && oldTool.getMemberCardVo().getCardNumber() != null
                            && oldTool.getMemberCardVo().getCardNumber().equals(tools.get(i).getMemberCardVo().getCardNumber())) {
                        return i;
                    }
                } else {
                    if (oldTool.getPayToolId() != null
                            && oldTool.getPayToolId().equals(tools.get(i).getPayToolId())) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 根据优惠信息构建优惠名称、描述与初始支付工具标识。
     */
    public static Map<String, String> buildPrivilegeParams(PrivilegeVo privilege, ArrayList<CouponVo> coupons) {
        // The map always gets the same three keys, "privilegeName", "privilegeDescription" and
        // "initPayTooId", and any of them may map to null. The branch depends on which of activity
        // info and card info are present.
        Map<String, String> params = new HashMap<>();
        if (privilege.getActivityInfo() == null && privilege.getCardInfo() == null) {
            // 无优惠
            params.put("privilegeName", null);
            params.put("privilegeDescription", null);
            if (CollectionUtils.getInstance().isEmpty(coupons)) {
                params.put("initPayTooId", null);
            } else {
                params.put("initPayTooId", "ALLOTHER");
            }
        } else if (privilege.getActivityInfo() == null) {
            // 会员卡优惠
            params.put("privilegeName", privilege.getCardInfo().getDecription());
            params.put("privilegeDescription", privilege.getPrivilegeDescription());
            // Grade type "A" maps to "ALLOTHER" and any other grade maps to "CARD". The mixed
            // branch below repeats this, so card info takes precedence when both are present.
            if ("A".equals(privilege.getCardInfo().getGradeType())) {
                params.put("initPayTooId", "ALLOTHER");
            } else {
                params.put("initPayTooId", "CARD");
            }
        } else if (privilege.getCardInfo() == null) {
            // 活动优惠
            params.put("privilegeName", privilege.getActivityInfo().getTargetUser());
            params.put("privilegeDescription", privilege.getPrivilegeDescription());
            // A pay method of "CARD" becomes "ACTIVITYALLCARD", and any other non-empty method is
            // passed through as the id. An empty one becomes "ALL_EXPECT_GIFTCARD_RIGHTSCARD".
            if (!CollectionUtils.getInstance().isEmpty(privilege.getActivityInfo().getPayMethod())) {
                if ("CARD".equals(privilege.getActivityInfo().getPayMethod())) {
                    params.put("initPayTooId", "ACTIVITYALLCARD");
                } else {
                    params.put("initPayTooId", privilege.getActivityInfo().getPayMethod());
                }
            } else {
                params.put("initPayTooId", "ALL_EXPECT_GIFTCARD_RIGHTSCARD");
            }
        } else {
            // 混合（卡+活动）→ 默认卡优先
            params.put("privilegeName", privilege.getCardInfo().getDecription());
            params.put("privilegeDescription", privilege.getPrivilegeDescription());
            if ("A".equals(privilege.getCardInfo().getGradeType())) {
                params.put("initPayTooId", "ALLOTHER");
            } else {
                params.put("initPayTooId", "CARD");
            }
        }
        return params;
    }

    /**
     * 从支付工具列表中寻找第一个可用项。
     */
    public static PayToolVo findUsableTool(List<PayToolVo> tools, long amount) {
        // A zero or negative amount returns null before any tool is looked at, even when a usable
        // tool exists.
        if (amount <= 0 || CollectionUtils.getInstance().isEmpty(tools)) {
            return null;
        }
        int idx = findUsableToolIndex(tools, amount);
        return idx == -1 ? null : tools.get(idx);
    }

    /**
     * 根据优惠、优惠券与会员卡信息选取支付工具列表。
     */
    public static List<PayToolVo> selectPayTools(PayToolListVo payToolListVo,
                                                 PrivilegeVo privilegeVo,
                                                 String initPayTooId,
                                                 ArrayList<CouponVo> coupons,
                                                 MemberCardVo memberCardVo) {
        // Branches are tested in order and the first one that holds wins. Example: with
        // initPayTooId "CARD", a selected card that can pay and no coupons, the second branch
        // returns the card-and-others list, and the "CARD" branch further down is never reached.
        List<PayToolVo> payToolVos;
        if (initPayTooId == null && CollectionUtils.getInstance().isEmpty(coupons)) {
            // 无指定支付方式且无优惠券 → 全部支付工具
            payToolVos = payToolListVo.getListAllPayToolVo();
        } else if (memberCardVo != null && memberCardVo.getCanMemberCardPay()) {
            // 会员卡可支付 → 只展示“会员卡 + 其它”
            payToolVos = payToolListVo.getListPayToolOnlyCardAndOthersVo(memberCardVo.getCardNumber());
        } else if ("ALLOTHER".equals(initPayTooId)
                || !CollectionUtils.getInstance().isEmpty(coupons)
                || (memberCardVo != null && !memberCardVo.getCanMemberCardPay())) {
            // 有优惠券、ALLOTHER 或会员卡不可支付 → 默认支付工具列表
            payToolVos = payToolListVo.getListPayToolVo();
        } else if ("CARD".equals(initPayTooId) && !"A".equals(privilegeVo.getCardInfo().getGradeType())) {
            // 单张卡支付
            payToolVos = payToolListVo.getListPayToolOnlyCardVo(privilegeVo.getCardInfo().getCardNumber());
        } else if ("ACTIVITYALLCARD".equals(initPayTooId)) {
            // Here initPayTooId cannot be null. A null id goes to the first branch when there are
            // no coupons, and to the second or third branch when there are. A "CARD" id with grade
            // "A" falls through to getSinglePayMethodList("CARD").
            payToolVos = payToolListVo.getListPayToolAllCardVo();
        } else if ("ALL_EXPECT_GIFTCARD_RIGHTSCARD".equals(initPayTooId)) {
            payToolVos = payToolListVo.getListAllPayToolExceptGiftAndRightVo();
        } else {
            // 单一渠道
            payToolVos = payToolListVo.getSinglePayMethodList(initPayTooId);
        }
        return payToolVos;
    }

    /**
     * 在 key 后追加绑定卡号与序号，并以 | 结尾。
     */
    private static String appendCouponKey(String keyStr, CouponVo couponVo) {
        // Example: bind card "C1" and seq "7" turn "k" into "k-C1-7|". Without a bind card only
        // "|" is added, and the seq id is ignored.
        if (!CollectionUtils.getInstance().isEmpty(couponVo.getBindCardNumber())) {
            keyStr += "-" + couponVo.getBindCardNumber();
            if (!CollectionUtils.getInstance().isEmpty(couponVo.getSeqId())) {
                keyStr += "-" + couponVo.getSeqId();
            }
        }
        keyStr += "|";
        return keyStr;
    }

    /**
     * Drops the last character, such as the trailing "|" that appendCouponKey adds; empty text is
     * returned as is.
     */
    private static String trimTrailingSeparator(String text) {
        if (!CollectionUtils.getInstance().isEmpty(text)) {
            return text.substring(0, text.length() - 1);
        }
        return text;
    }

    /**
     * 根据选择器当前选中项构建优惠数据。
     */
    public static SparseArray<Object> buildPrivilegeData(SelectorBase selectorBase, PrivilegeVo selectPrivilegeVo) {
        // A null selector, or a selected item of any type not tested below, yields an empty array.
        SparseArray<Object> privilegeData = new SparseArray<>();
        if (selectorBase != null) {
            Object selectedItems = selectorBase.getSelectedItems();
            // The runtime type of the selection picks the keys. A PrivilegeVo is stored alone,
            // while a MemberCardVo or an ArrayList is stored next to selectPrivilegeVo under
            // KEY_MEMBER_CARD or KEY_COUPON_LIST.
            if (PrivilegeVo.class.isInstance(selectedItems)) {
                privilegeData.append(KEY_PRIVILEGE, selectedItems);
            } else if (MemberCardVo.class.isInstance(selectedItems)) {
                privilegeData.append(KEY_PRIVILEGE, selectPrivilegeVo);
                privilegeData.append(KEY_MEMBER_CARD, selectedItems);
            } else if (ArrayList.class.isInstance(selectedItems)) {
                privilegeData.append(KEY_PRIVILEGE, selectPrivilegeVo);
                privilegeData.append(KEY_COUPON_LIST, selectedItems);
            }
        }
        return privilegeData;
    }

    /**
     * 重置积分卡、优惠券与优惠选择器，并按键收集可用的选择器。
     */
    public static SparseArray<SelectorBase> buildPresenterMap(PrivilegeSelector privilegeSelector,
                                                              CouponSelector couponSelector,
                                                              MemberCardSelector pointCardSelector,
                                                              PayInfoVo lastPayInfo,
                                                              ArrayList<CouponVo> couponVos,
                                                              int ticketCount) {
        // Each reset receives the last selector enabled before it. The privilege selector is
        // therefore linked to the coupon selector if enabled, otherwise to the point-card
        // selector, otherwise to null.
        SparseArray<SelectorBase> presenterSparseArray = new SparseArray<>();
        SelectorBase previousSelector = null;

        // The privilege selector is released first and is reset and added on every call, even when
        // the other two are left out.
        privilegeSelector.release();

        // 积分卡
        if (lastPayInfo.canUsePointCanUseCard() && !CollectionUtils.getInstance().isEmpty(lastPayInfo.getPointCanUseCards())) {
            ObservableArrayList<MemberCardVo> pointCardVos = new ObservableArrayList<>();
            pointCardVos.addAll(lastPayInfo.getPointCanUseCards());
            pointCardSelector.reset(null, pointCardVos);
            presenterSparseArray.append(KEY_POINT_CARD_PRESENTER, pointCardSelector);
            previousSelector = pointCardSelector;
        } else {
            // With the local set to null, the coupon selector below gets null as its predecessor
            // when point cards are not offered.
            pointCardSelector = null;
        }

        // 优惠券
        if (lastPayInfo.canUseVou() && !CollectionUtils.getInstance().isEmpty(couponVos)) {
            ObservableArrayList<CouponVo> couponVoObservableArrayList = new ObservableArrayList<>();
            couponVoObservableArrayList.addAll(couponVos);
            couponSelector.reset(pointCardSelector, couponVoObservableArrayList);
            // Pay info and ticket count reach the coupon selector only when it is enabled.
            couponSelector.setArguments(lastPayInfo, ticketCount);
            presenterSparseArray.append(KEY_COUPON_PRESENTER, couponSelector);
            previousSelector = couponSelector;
        }

        // 优惠
        ObservableArrayList<PrivilegeVo> privilegeVos = new ObservableArrayList<>();
        privilegeVos.addAll(lastPayInfo.getPrivileges());
        privilegeSelector.reset(previousSelector, privilegeVos);

        presenterSparseArray.append(KEY_PRIVILEGE_PRESENTER, privilegeSelector);
        return presenterSparseArray;
    }

    /**
     * 从优惠券集合提取 CouponMo 列表。
     */
    public static ArrayList<CouponMo> extractCouponMos(ArrayList<CouponVo> coupons) {
        // An empty input returns null, not an empty list. Otherwise each coupon's CouponMo is
        // added in input order.
        ArrayList<CouponMo> couponMos = new ArrayList<>();
        if (!CollectionUtils.getInstance().isEmpty(coupons)) {
            for (CouponVo couponVo : coupons) {
                couponMos.add(couponVo.getCouponMo());
            }
        } else {
            couponMos = null;
        }
        return couponMos;
    }

    /**
     * 根据所选会员卡重置卡或绑定优惠券的密码有效状态。
     */
    public static void applyCardPassState(List<MemberCardMo> choiceCard,
                                          PrivilegeVo privilegeVo,
                                          MemberCardVo selectMemberCardVo,
                                          HashMap<String, List<CouponVo>> couponVoHashMap) {
        // One card is picked for clearing. A grade "A" card from the privilege is chosen when no
        // card was picked, or the selected card when exactly one chosen card has its number.
        // choiceCard.get(0).cardNumber must be non-null because equals is called on it.
        MemberCardVo card = null;
        if (CollectionUtils.getInstance().isEmpty(choiceCard) && privilegeVo.getCardInfo() != null
                && "A".equals(privilegeVo.getCardInfo().getGradeType())) {
            card = privilegeVo.getCardInfo();
        } else if (!CollectionUtils.getInstance().isEmpty(choiceCard)
                && choiceCard.size() == 1 && selectMemberCardVo != null
                && choiceCard.get(0).cardNumber.equals(selectMemberCardVo.getCardNumber())) {
            card = selectMemberCardVo;
        }
        // Without such a card, the coupons bound to each chosen card number get their pass flag
        // cleared instead. Chosen cards with no bound coupons are skipped.
        if (card != null) {
            setCardPassState(card, false);
        } else if (!CollectionUtils.getInstance().isEmpty(choiceCard)
                && !CollectionUtils.getInstance().isEmpty(couponVoHashMap) && couponVoHashMap.size() > 0) {
            for (MemberCardMo memberCard : choiceCard) {
                if (couponVoHashMap.containsKey(memberCard.cardNumber)) {
                    for (CouponVo vou : couponVoHashMap.get(memberCard.cardNumber)) {
                        vou.setPassIsUnExpired(false);
                    }

                }
            }
        }
    }

    /**
     * Remember-pass and pass-unexpired are always set together to the same value, and null is
     * ignored. applyCardPassword passes true and applyCardPassState passes false.
     */
    public static void setCardPassState(MemberCardVo memberCardVo, boolean state) {
        if (memberCardVo != null) {
            memberCardVo.setRememberPass(state);
            memberCardVo.setPassIsUnExpired(state);
        }
    }

    /**
     * 返回首个绑定了会员卡且密码未生效的优惠券，无则返回 null。
     */
    public static CouponVo findCouponNeedingPassword(List<CouponVo> couponVos) {
        if (!CollectionUtils.getInstance().isEmpty(couponVos)) {
            // Coupons with no bound card number never qualify, whatever their pass flag. List
            // order decides which coupon is returned.
            for (CouponVo vo : couponVos) {
                if (!CollectionUtils.getInstance().isEmpty(vo.getBindCardNumber())
                        && !vo.getPassIsUnExpired()) {
                    return vo;
                }
            }
        }
        return null;
    }

    public static void applyCardPassword(PrivilegeVo privilegeVo,
                                         MemberCardVo selectMemberCardVo,
                                         HashMap<String, List<CouponVo>> couponVoHashMap,
                                         String cardNumber,
                                         String passWord) {
        // The number is looked up first in the privilege's card info, then in the selected card,
        // then among coupons bound to it. For bound coupons each one gets the password, and vo
        // ends as the bound card of the last coupon, which then gets the password and both flags
        // set true. cardNumber must be non-null.
        MemberCardVo vo = null;
        if (privilegeVo.getCardInfo() != null && cardNumber.equals(privilegeVo.getCardInfo().getCardNumber())) {
            vo = privilegeVo.getCardInfo();
        } else if (selectMemberCardVo != null && cardNumber.equals(selectMemberCardVo.getCardNumber())) {
            vo = selectMemberCardVo;
        } else if (couponVoHashMap != null && couponVoHashMap.containsKey(cardNumber)) {
            for (CouponVo couponVo : couponVoHashMap.get(cardNumber)) {
                vo = couponVo.getBindMemberCardVo();
                couponVo.setCardPwd(passWord);
            }
        }
        if (vo != null) {
            vo.setPassword(passWord);
            setCardPassState(vo, true);
        }
    }

    public static HashMap<String, List<CouponVo>> groupCouponsByCardNumber(ArrayList<CouponVo> couponVos) {
        // An empty input gives null, and input with no bound cards gives an empty map. Groups keep
        // input order; example: coupons bound to C1, none, C1 give {C1: [first, third]}.
        HashMap<String, List<CouponVo>> couponVoHashMap = null;
        if (!CollectionUtils.getInstance().isEmpty(couponVos)) {
            couponVoHashMap = new HashMap<>();
            for (CouponVo couponVo : couponVos) {
                if (!CollectionUtils.getInstance().isEmpty(couponVo.getBindCardNumber())) {
                    if (couponVoHashMap.containsKey(couponVo.getBindCardNumber())) {
                        couponVoHashMap.get(couponVo.getBindCardNumber()).add(couponVo);
                    } else {
                        List<CouponVo> vos = new ArrayList<>();
                        vos.add(couponVo);
                        couponVoHashMap.put(couponVo.getBindCardNumber(), vos);
                    }
                }
            }
        }
        return couponVoHashMap;
    }

    public static boolean isCouponApplicable(GetCouponRequestMo getCouponRequestMo, CouponVo couponVo) {
        // Goods in the request accept goods or ticket-and-goods coupons, and seats accept ticket
        // or ticket-and-goods coupons. Example: a seats-only request accepts
        // "VOUCHER_POLICY_FOR_TICKET" but rejects "VOUCHER_POLICY_FOR_GOODS".
        boolean seatIdIsEmpty = getCouponRequestMo.getSeatIdIsEmpty();
        return (!getCouponRequestMo.getGoodsParamsJsonIsEmpty() &&
                ("VOUCHER_POLICY_FOR_GOODS".equals(couponVo.getCouponUseType()) || "VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(couponVo.getCouponUseType())))
                || !seatIdIsEmpty && ("VOUCHER_POLICY_FOR_TICKET_AND_GOODS".equals(couponVo.getCouponUseType())
                || "VOUCHER_POLICY_FOR_TICKET".equals(couponVo.getCouponUseType()));
    }
}
