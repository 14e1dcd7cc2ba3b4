package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quanonix.ticket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest extends PayTestSupport {

    @Test
    public void showsPayInfoAndTotal() throws Exception {
        final ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, ticketOrder("h1-3-1|h1-3-2", GOODS_JSON)).setup().get();
        waitUntil(() -> activity.totalText.length() > 0);
        // 2 seats at 45 and a cola at 10; the first privilege (10 off each ticket) is chosen.
        assertEquals("实付 ￥80", activity.totalText.getText().toString());
        assertEquals("优惠 *-￥20", activity.privilegeText.getText().toString());
        assertTrue(activity.ticketInfoText.getText().toString().contains("星河远航"));
        assertEquals(activity.getString(R.string.pay_refundable), activity.refundText.getText().toString());
    }
}
