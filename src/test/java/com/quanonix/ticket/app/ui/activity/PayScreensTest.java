/*
 * Tests for the privilege, coupon-code, member-card and pay-success screens, built under
 * Robolectric on the stub server and order fixtures of PayTestSupport. Screens are chained by
 * hand: a test reads one screen's started intent from its shadow, builds the next screen from it,
 * and feeds for-result answers back with receiveResult. Server work is awaited with idleUntil on
 * visible state. Some tests then read the server's data to check what it recorded.
 */
package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.quanonix.ticket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The privilege, coupon-code, member card and pay success screens.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest extends PayTestSupport {

    /**
     * The request the confirm screen sent to the privilege screen, kept by openPrivileges.
     */
    private Intent privilegeRequest;

    /** The privilege screen as the ticket confirm screen opens it (2 seats and a cola). */
    private SelectPrivilegeActivity openPrivileges() throws Exception {
        // Two seat ids and one goods line, the same fixture the goods screen would hand over.
        final ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, ticketOrder("h1-3-1|h1-3-2", GOODS_JSON)).setup().get();
        // The total is filled in only after the server has priced the order, so the privilege tap
        // waits for it.
        idleUntil(() -> confirm.totalText.length() > 0);
        confirm.privilegeText.performClick();
        privilegeRequest = shadowOf(confirm).getNextStartedActivityForResult().intent;
        final SelectPrivilegeActivity screen = Robolectric.buildActivity(SelectPrivilegeActivity.class, privilegeRequest).setup().get();
        // Returns once all five coupons have arrived from the server.
        idleUntil(() -> screen.presenter.coupons.get().items.size() == 5);
        return screen;
    }

    private static String shownDiscount(Activity screen) {
        LinearLayout bar = (LinearLayout) screen.findViewById(R.id.apl_pos_buy_message_layout);
        // The shown discount is the text of the buy message bar's first child.
        return ((TextView) bar.getChildAt(0)).getText().toString();
    }

    @Test
    public void privilegeScreenLoadsCouponsAndShowsTheChosenDiscount() throws Exception {
        final SelectPrivilegeActivity screen = openPrivileges();
        clickRow(screen.binding.couponList, 1);
        // Choosing coupon row 1 shows a discount of 45.
        idleUntil(() -> "45".equals(shownDiscount(screen)));
        // A privilege replaces the coupons: the card's price saves 19.
        clickRow(screen.binding.privilegeList, 2);
        idleUntil(() -> "￥19".equals(shownDiscount(screen)));
        // Choosing a privilege clears the coupon that was chosen before.
        assertFalse(screen.presenter.coupons.get().items.get(1).selected.get());
        screen.onBackPressed();
        idleUntil(screen::isFinishing);
        // Leaving with back answers RESULT_OK to the confirm screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void couponCodeIsExchangedAndAddedToThePrivilegeScreen() throws Exception {
        final SelectPrivilegeActivity privileges = openPrivileges();
        // Taps the view whose text is the voucher-input string, which opens the coupon-code screen
        // for result.
        withText(privileges.binding.getRoot(), privileges.getString(R.string.binding_voucher_input)).performClick();
        idleUntil(() -> shadowOf(privileges).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(privileges).getNextStartedActivityForResult().intent;
        // Recreated (as on a rotation): the restored screen still looks codes up for this order.
        ActivityController<CouponSelectActivity> controller = Robolectric.buildActivity(CouponSelectActivity.class, parcelled(request)).setup().recreate();
        final CouponSelectActivity lookup = controller.get();
        lookup.binding.couponEditText.getEditText().setText("EX9001");
        withText(lookup.binding.getRoot(), lookup.getString(R.string.binding_exchange)).performClick();
        // Exchanging EX9001 adds exactly one coupon to the lookup list.
        idleUntil(() -> lookup.presenter.coupons.get().items.size() == 1);
        // Recreated again: the accepted coupon is still listed and goes back to the order.
        final CouponSelectActivity screen = controller.recreate().get();
        // The row's description carries the server's note on where the coupon applies.
        idleUntil(() -> withText(screen.binding.getRoot(), "一张影票减40元(限王府井影城使用)") != null);
        withText(screen.binding.getRoot(), screen.getString(R.string.binding_confirm)).performClick();
        idleUntil(screen::isFinishing);
        // The result intent is also parcelled before it is handed back, as Android would deliver
        // it.
        shadowOf(privileges).receiveResult(request, Activity.RESULT_OK, parcelled(shadowOf(screen).getResultIntent()));
        // Five loaded coupons plus the exchanged one; the new coupon is last, at index 5, with a
        // discount value of 4000 where its description reads 40元.
        assertEquals(6, privileges.presenter.coupons.get().items.size());
        assertEquals(Long.valueOf(4000), privileges.presenter.coupons.get().items.get(5).getDiscountPrice());
        // The server's own data now marks EX9001 as owned.
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if ("EX9001".equals(coupon.getAsJsonObject().get("couponCode").getAsString())) {
                assertTrue(coupon.getAsJsonObject().get("owned").getAsBoolean());
            }
        }
    }

    @Test
    public void screenBindingsBindBeforeTheirRowLayoutsAreSet() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // Both layouts are inflated without a parent and bound at once, so the test passes only if
        // binding succeeds before any row layout is given to their lists.
        for (int layout : new int[]{R.layout.activity_select_privilege, R.layout.activity_coupon_layout}) {
            DataBindingUtil.inflate(inflater, layout, null, false).executePendingBindings();
        }
    }

    @Test
    public void memberCardIsBoundAtTheCinema() throws Exception {
        Bundle bundle = new Bundle();
        // The cinema travels inside a Bundle stored under the "bundle" extra.
        bundle.putSerializable("selectCinema", GoodsTestSupport.cinema("1001", "Y"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardActivity.class).putExtra("bundle", bundle);
        final MemberCardActivity screen = Robolectric.buildActivity(MemberCardActivity.class, intent).setup().get();
        final LinearLayout list = (LinearLayout) screen.findViewById(R.id.card_list);
        // One card is listed before any binding.
        idleUntil(() -> list.getChildCount() == 1);
        ((EditText) screen.findViewById(R.id.card_number)).setText("88001002");
        ((EditText) screen.findViewById(R.id.card_password)).setText("000000");
        screen.findViewById(R.id.card_bind).performClick();
        final TextView status = (TextView) screen.findViewById(R.id.card_status);
        idleUntil(() -> status.getVisibility() == View.VISIBLE);
        // A wrong password shows the error status and adds no card; the retry with the right
        // password adds a second row.
        assertEquals("卡号或密码错误", status.getText().toString());
        ((EditText) screen.findViewById(R.id.card_password)).setText("654321");
        screen.findViewById(R.id.card_bind).performClick();
        idleUntil(() -> list.getChildCount() == 2);
        screen.finish();
        // Finishing after a bind answers RESULT_OK with needRefresh set, and the server records
        // the card as bound.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("needRefresh", false));
        assertTrue(card("88001002").get("bound").getAsBoolean());
    }

    @Test
    public void paySuccessShowsTheOrderAndGoesBackToMain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("orderId", "300000001").putExtra("orderType", "TICKET_AND_GOODS");
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        // The order id and its kind come from the intent's extras.
        assertEquals("订单号 300000001", screen.orderIdText.getText().toString());
        assertEquals(screen.getString(R.string.pay_kind_ticket_goods), screen.orderTypeText.getText().toString());
        screen.findViewById(R.id.pay_success_back).performClick();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        // Going back to main clears the stack above it and finishes this screen.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void paySuccessBackKeyGoesToMainTooNotToTheGoodsPaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("orderId", "300000001").putExtra("orderType", "TICKET");
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        // The back key takes the same way to main as the button.
        screen.onBackPressed();
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
    }
}
