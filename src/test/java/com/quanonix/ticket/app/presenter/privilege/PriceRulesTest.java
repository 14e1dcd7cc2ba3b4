/*
 * Builds the order-payment presenter from one pay-info answer and three coupons parsed with Gson,
 * then taps its privilege, coupon and card lists through their item listeners. After each tap it
 * rebuilds the confirm screen's selector chain from the same pay info and coupon items to check
 * what that chain would charge. The chain reads the objects the presenter changed, so a tap shows
 * both in the presenter's price text and in the chain's remaining price. Amounts in the JSON are
 * in hundredths, so 4500 shows as ￥45. Pay tool choice and net-price arithmetic are checked
 * directly on the helpers.
 */
package com.quanonix.ticket.app.presenter.privilege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.util.SparseArray;

import com.quanonix.mvvm.binding.list.CouponList;

import com.google.gson.Gson;
import com.quanonix.ticket.app.presenter.helper.CouponPayHelper;
import com.quanonix.ticket.app.presenter.helper.PayToolHelper;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.presenter.vModel.CouponsVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.coupon.PayOrderPresenter;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.CouponMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.biz.model.PayInfoMo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The price rules of the selector chain (privilege, coupons, points) and the pay tool choice, on
 * one seat at 45 and goods at 10.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceRulesTest {

    /**
     * The card object is left without its closing brace, so each use either closes it with "}" or
     * appends more fields, as the point card list does with its credit block.
     */
    private static final String CARD = "{\"cardNumber\":\"88001001\",\"gradeType\":\"B\",\"balance\":\"4000\",\"canChargeFlg\":\"N\",\"canMemberCardPay\":true";
    /**
     * Three privileges: the no-privilege entry at 5500 (ticket 4500 plus goods 1000), then an
     * activity entry and a card entry, each at 4500 after 1000 off. It also holds one card with
     * balance 4000 that cannot be recharged, the same card usable for points (one ticket worth
     * 4500 for 1000 points, 1000 left to pay), and two pay tools.
     */
    private static final String PAY_INFO = "{\"vouFlag\":\"Y\",\"pointCardFlag\":\"Y\",\"privileges\":["
            + "{\"privilegeId\":\"PRIVILEGE_NONE_\",\"privilegeTotalPrice\":\"5500\",\"discountPrice\":\"0\",\"originalGoodsTotalPrice\":\"1000\","
            + "\"ticketInfos\":[{\"ticketPrivilegePrice\":\"4500\"}],\"goodsInfos\":[{\"goodsId\":\"g102\",\"goodsCount\":1}]},"
            + "{\"privilegeId\":\"ACT1001\",\"privilegeTotalPrice\":\"4500\",\"discountPrice\":\"1000\",\"activityInfo\":{\"payMethod\":\"ALIPAY\"}},"
            + "{\"privilegeId\":\"CARD_88001001\",\"privilegeTotalPrice\":\"4500\",\"discountPrice\":\"1000\",\"cardInfo\":" + CARD + "}}],"
            + "\"cards\":[" + CARD + "}],\"pointCanUseCards\":[" + CARD + ",\"credit\":{\"creditTicketQuantity\":\"1\",\"discountPrice\":\"4500\","
            + "\"payPoints\":\"1000\",\"needToPay\":\"1000\"}}],\"payTools\":[{\"payToolId\":\"ALIPAY\",\"payToolName\":\"支付宝\","
            + "\"payToolPlatformType\":\"ALIPAY\",\"canUse\":true},{\"payToolId\":\"WEIXIN\",\"payToolPlatformType\":\"WEIXIN\",\"canUse\":true}]}";
    /**
     * Two ticket coupons, one with remainPrice 1500, and one goods coupon with policy value 2000,
     * which is double the goods total of 1000.
     */
    private static final String COUPONS = "[{\"couponCode\":\"TK2001\",\"remainPrice\":\"0\",\"voucherApplyPolicy\":{\"useType\":\"VOUCHER_POLICY_FOR_TICKET\"}},"
            + "{\"couponCode\":\"TK2002\",\"remainPrice\":\"1500\",\"voucherApplyPolicy\":{\"useType\":\"VOUCHER_POLICY_FOR_TICKET\"}},"
            + "{\"couponCode\":\"GD3002\",\"voucherApplyPolicy\":{\"useType\":\"VOUCHER_POLICY_FOR_GOODS\",\"goodsPolicy\":{\"policyKey\":\"3\",\"policyValue\":\"2000\"}}}]";

    /**
     * Shared by the setup, the confirm chain and the pay tool test; taps on the screen change
     * state held under it.
     */
    private PayInfoVo payInfo;
    private PayOrderPresenter screen;

    @Before
    public void privilegeScreen() {
        payInfo = new PayInfoVo(new Gson().fromJson(PAY_INFO, PayInfoMo.class));
        List<CouponMo> mos = Arrays.asList(new Gson().fromJson(COUPONS, CouponMo[].class));
        CinemaMo cinema = new CinemaMo();
        cinema.cinemaLinkId = "1001";
        Intent intent = new Intent();
        intent.putExtra("payinfo", payInfo);
        intent.putExtra("selectCinema", new CinemaVo(cinema));
        intent.putExtra("lockSeatBack", new LockSeatsVo("L1", 900000, "h1-3-1", "3排1座"));
        intent.putExtra("schudele", new ScheduleVo(new ScheduleMo()));
        // The coupon list is built against the no-privilege entry at index 0.
        intent.putExtra("allCouponCodeList", new CouponsVo(mos, null, payInfo.getPrivileges().get(0), null).getCouponVos());
        SparseArray<String> messages = new SparseArray<>();
        messages.put(109, "over");
        // Message 109 maps to "over" so the toast raised by the capped goods coupon can be matched
        // by its text.
        screen = new PayOrderPresenter(null, intent, new SparseArray<Class<?>>(), messages);
    }

    /**
     * Looks up the list's item listener by id (41 coupons, 42 privileges, 43 member cards in these
     * tests) and clicks the row at position. If no listener is stored under that id,
     * SparseArray.get returns null and the call fails.
     */
    private void tap(ObservableField<? extends CouponList<?>> list, int listenerId, int position) {
        list.get().getListeners().get(listenerId).onItemClick(position);
    }

    private CouponVo coupon(int position) {
        // Reads a row of the presenter's current coupon list, so it reflects the selection state
        // left by earlier taps.
        return screen.coupons.get().items.get(position);
    }

    /** What the confirm screen charges for the choices made here (as ConfirmOrderPresenter.refreshPrivileges). */
    private PrivilegeSelector confirmChain() {
        // The helper wires fresh selectors with the pay info and the presenter's coupon items and
        // stores the privilege selector under key 4. buildPrivilegeData then gives that selector
        // the no-privilege entry.
        SparseArray<SelectorBase> map = CouponPayHelper.buildPresenterMap(new PrivilegeSelector(null, null),
                new CouponSelector(null, null, null, 0), new MemberCardSelector(null, null), payInfo, screen.coupons.get().items, 1);
        PrivilegeSelector privileges = (PrivilegeSelector) map.get(4);
        CouponPayHelper.buildPrivilegeData(privileges, payInfo.getPrivileges().get(0));
        return privileges;
    }

    @Test
    public void privilegeGivesItsPrice() {
        // Unchosen, the first real privilege counts.
        assertEquals(4500, confirmChain().getRemainingPrice());
        tap(screen.privileges, 42, 2);
        // Choosing the card privilege at index 2 shows its 1000 off as "-￥10".
        assertEquals("-￥10", screen.priceText.get());
        PrivilegeSelector confirm = confirmChain();
        // Identity check: the chain picks up the very object the tap selected.
        assertTrue(confirm.getSelectedItems() == payInfo.getPrivileges().get(2));
        // The card privilege's total of 4500 shows as "￥45"; getPrivilegeParams is false here,
        // unlike with the point card below.
        assertEquals("￥45", confirm.getRemainingPriceText());
        assertFalse(confirm.getPrivilegeParams());
    }

    @Test
    public void oneTicketCouponPerSeatAndGoodsCouponsCappedAtGoodsTotal() {
        tap(screen.coupons, 41, 1);
        // The price text sums what the coupons take off: the ticket's 45 here, then 45 + 10 = 55
        // once the goods coupon is capped at the goods total.
        assertEquals("45", screen.priceText.get());
        assertTrue(coupon(2).cantUseAnyMore.get());
        // The second ticket coupon cannot be taken with one seat.
        tap(screen.coupons, 41, 2);
        assertFalse(coupon(2).selected.get());
        // 5500 less the 4500 ticket covered by the coupon leaves the goods' 1000.
        assertEquals(1000, confirmChain().getRemainingPrice());
        // 20 off goods of 10: only 10 counts, with message 109.
        tap(screen.coupons, 41, 3);
        assertEquals("55", screen.priceText.get());
        assertEquals("over", screen.toast.get());
        // The capped goods coupon takes the remaining 1000, leaving 0.
        assertEquals(0, confirmChain().getRemainingPrice());
    }

    @Test
    public void pointCardLeavesItsNeedToPayAndClearsCoupons() {
        tap(screen.coupons, 41, 1);
        // Choosing the point card drops the ticket coupon chosen before it.
        tap(screen.memberCards, 43, 1);
        // The card's credit covers the one ticket, and its discountPrice of 4500 shows as "-￥45".
        assertEquals("-￥45", screen.priceText.get());
        assertFalse(coupon(1).selected.get());
        PrivilegeSelector confirm = confirmChain();
        // What remains is the card's needToPay of 1000, and getPrivilegeParams turns true with the
        // point card.
        assertEquals(1000, confirm.getRemainingPrice());
        assertTrue(confirm.getPrivilegeParams());
    }

    @Test
    public void payToolsFollowThePrivilegeAndTheFirstUsableIsChosen() {
        PrivilegeVo none = payInfo.getPrivileges().get(0);
        PrivilegeVo activity = payInfo.getPrivileges().get(1);
        PrivilegeVo card = payInfo.getPrivileges().get(2);
        List<PayToolVo> all = CouponPayHelper.selectPayTools(payInfo.getPayToolListVo(), none, null, null, null);
        // With no restriction the list has three tools: a card entry beside the two listed tools,
        // as the later id lists show.
        assertEquals(3, all.size());
        // The card (balance 40, no recharge) cannot pay 45, so Alipay is chosen; it can pay 40.
        assertEquals("ALIPAY", CouponPayHelper.findUsableTool(all, 4500).getPayToolId());
        assertEquals("CARD", CouponPayHelper.findUsableTool(all, 4000).getPayToolId());
        // A pay method string narrows the list. "CARD" with the card privilege keeps only the
        // card, "ALIPAY" with the activity keeps only ALIPAY, and "ALLOTHER" with the coupons
        // keeps the two listed tools without the card.
        assertEquals(Arrays.asList("CARD"), ids(CouponPayHelper.selectPayTools(payInfo.getPayToolListVo(), card, "CARD", null, null)));
        assertEquals(Arrays.asList("ALIPAY"), ids(CouponPayHelper.selectPayTools(payInfo.getPayToolListVo(), activity, "ALIPAY", null, null)));
        assertEquals(Arrays.asList("ALIPAY", "WEIXIN"), ids(CouponPayHelper.selectPayTools(payInfo.getPayToolListVo(), none, "ALLOTHER",
                new ArrayList<>(screen.coupons.get().items), null)));
        MemberCardVo pointCard = payInfo.getPointCanUseCards().get(1);
        // Passing the point card brings the card back, ahead of the two listed tools.
        assertEquals(Arrays.asList("CARD", "ALIPAY", "WEIXIN"), ids(CouponPayHelper.selectPayTools(payInfo.getPayToolListVo(), none, null, null, pointCard)));
        assertEquals(PayToolHelper.TYPE_OTHER, PayToolHelper.getInstance().getPrivilegePayType(card));
    }

    @Test
    public void selectorsOverEmptyListsResetTheirChain() {
        // Neither an empty privilege list nor an empty card list above it fails the reset.
        MemberCardSelector cards = new MemberCardSelector(null, new ObservableArrayList<MemberCardVo>());
        // Passes when selectDefault throws nothing; the card selector has no selector above it.
        new PrivilegeSelector(cards, new ObservableArrayList<PrivilegeVo>()).selectDefault();
    }

    @Test
    public void missingPartsCountAsNothing() {
        // A net price with one empty part counts that part as 0.
        assertEquals("22", PriceCalculator.getInstance().calculateNetPrice("3000", "", "800"));
        assertEquals("4", PriceCalculator.getInstance().calculateNetPrice("", "500", "100"));
        // A coupon with no apply policy has no use type and is left out of the order's coupons.
        CouponMo noPolicy = new CouponMo();
        noPolicy.couponCode = "NP1";
        assertEquals("", new CouponVo(noPolicy).getCouponUseType());
        // Of the first parsed coupon and the policy-less one, only the first is kept.
        assertEquals(1, new CouponsVo(Arrays.asList(new Gson().fromJson(COUPONS, CouponMo[].class)[0], noPolicy), null,
                payInfo.getPrivileges().get(0), null).getCouponVos().size());
    }

    private static List<String> ids(List<PayToolVo> tools) {
        // Keeps the helper's order, so the asserts check order as well as membership.
        List<String> ids = new ArrayList<>();
        for (PayToolVo tool : tools) {
            ids.add(tool.getPayToolId());
        }
        return ids;
    }
}
