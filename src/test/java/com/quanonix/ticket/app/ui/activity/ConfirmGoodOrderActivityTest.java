/*
 * Runs the goods-only confirm screen against the shared pay fixtures. It opens with one selected
 * goods and swaps the preselected card price for a coupon chosen on the privilege screen, then
 * pays and checks the order and the coupon. The privilege screen is driven by hand: the intent the
 * confirm screen started for a result builds SelectPrivilegeActivity, and that screen's result
 * intent goes back through receiveResult.
 */
package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConfirmGoodOrderActivityTest extends PayTestSupport {

    @Test
    public void goodsOrderCoveredByCouponIsPlacedAndSuccessShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmGoodOrderActivity.class);
        intent.putExtra("selectCinema", GoodsTestSupport.cinema("1001", "Y"));
        intent.putExtra("goodsParamsJson", GOODS_JSON);
        intent.putExtra("com.quanonix.data.SELECTED_GOODS_ID", new ArrayList<>(Arrays.asList("g102")));
        // setup() runs the whole create, start and resume sequence, so loading begins here. The
        // total text stays empty until the load has finished, so the test waits on its length.
        final ConfirmGoodOrderActivity activity = Robolectric.buildActivity(ConfirmGoodOrderActivity.class, intent).setup().get();
        idleUntil(() -> activity.totalText.length() > 0);
        // The card's goods price (90%) is chosen first.
        assertEquals("实付 ￥9", activity.totalText.getText().toString());

        activity.privilegeText.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        final SelectPrivilegeActivity privileges = Robolectric.buildActivity(SelectPrivilegeActivity.class, parcelled(request)).setup().get();
        // The coupon list must hold its three items before row 1 is clicked; an earlier click
        // would reach a list that is not yet filled.
        idleUntil(() -> privileges.presenter.coupons.get().items.size() == 3);
        clickRow(privileges.binding.couponList, 1);
        privileges.binding.confirmButton.performClick();
        idleUntil(privileges::isFinishing);
        // The result is handed over only after the privilege screen has finished, so it carries
        // the final choice. Here the coupon covers the goods in full and the total drops to 0.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, parcelled(shadowOf(privileges).getResultIntent()));
        assertEquals("实付 0", activity.totalText.getText().toString());

        activity.phoneEdit.setText("13800138000");
        activity.payButton.performClick();
        // No pay-tool dialog is answered in this test: with a total of 0 the pay tap alone
        // finishes the screen and starts the success screen.
        idleUntil(activity::isFinishing);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("GOODS", success.getStringExtra("orderType"));
        assertEquals("PAID", lastOrder().get("orderStatus").getAsString());
        // The loop asserts only on coupon GD3001, which must now be REDEEMED; every other coupon
        // in the data is left unchecked.
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if ("GD3001".equals(coupon.getAsJsonObject().get("couponCode").getAsString())) {
                assertEquals("REDEEMED", coupon.getAsJsonObject().get("status").getAsString());
            }
        }
    }
}
