/*
 * Covers the ticket confirm screen. The tests check the total and privilege shown for two seats
 * and a cola, switch to a member card's points, pay with the preselected tool, and pay with the
 * tool at position 1, which leaves the order unpaid. Each test opens the screen through open,
 * which waits for the total to be filled. Each one pays through pay, which sets a phone number,
 * taps pay and confirms the pay-tool dialog. Once the screen has finished, the assertions read the
 * order and card back from the shared test data.
 */
package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.quanonix.ticket.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest extends PayTestSupport {

    /**
     * ticketOrder takes the seats as a '|'-separated list and the goods as JSON. The alipay test
     * passes null for tickets only.
     */
    private ConfirmOrderActivity open(String seats, String goods) throws Exception {
        final ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, ticketOrder(seats, goods)).setup().get();
        idleUntil(() -> activity.totalText.length() > 0);
        return activity;
    }

    /** Pays with the pay tool at position (the one preselected when -1). */
    private void pay(ConfirmOrderActivity activity, int position) {
        activity.phoneEdit.setText("13800138000");
        activity.payButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A negative position keeps the dialog's preselected item. The member card tests pay with
        // -1 and see the card balance fall, so the card is the default.
        if (position >= 0) {
            shadowOf(dialog).clickOnItem(position);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void showsPayInfoAndTotal() throws Exception {
        ConfirmOrderActivity activity = open("h1-3-1|h1-3-2", GOODS_JSON);
        // 2 seats at 45 and a cola at 10; the first privilege (10 off each ticket) is chosen.
        assertEquals("实付 ￥80", activity.totalText.getText().toString());
        // The discount is 10 off each of the 2 tickets, which gives -￥20. The total is 2 × 45 + 10
        // − 20 = 80.
        assertEquals("优惠 *-￥20", activity.privilegeText.getText().toString());
        assertTrue(activity.ticketInfoText.getText().toString().contains("星河远航"));
        assertEquals(activity.getString(R.string.pay_refundable), activity.refundText.getText().toString());
    }

    @Test
    public void pointCardChangesTotalAndPaysWithItsPassword() throws Exception {
        final ConfirmOrderActivity activity = open("h1-3-1|h1-3-2", GOODS_JSON);
        activity.privilegeText.performClick();
        // The privilege screen is not launched for real. Its request intent is taken from the
        // shadow and used to build SelectPrivilegeActivity directly.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        final SelectPrivilegeActivity privileges = Robolectric.buildActivity(SelectPrivilegeActivity.class, parcelled(request)).setup().get();
        // The card's 2500 points pay both tickets; the cola is left.
        clickRow(privileges.binding.memberCardList, 1);
        privileges.binding.confirmButton.performClick();
        idleUntil(privileges::isFinishing);
        // 2500 points cover both 45 tickets, so only the cola's 10 remains. The card ends with 500
        // points, so the two tickets took 2000 between them.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, parcelled(shadowOf(privileges).getResultIntent()));
        assertEquals("实付 ￥10", activity.totalText.getText().toString());

        pay(activity, -1);
        // Points need the card's password; a wrong one is refused and asked again.
        enterPassword("111111");
        enterPassword("123456");
        idleUntil(activity::isFinishing);
        // The refusal toast from the first password is still the latest toast after the second
        // entry is accepted.
        assertEquals("会员卡密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("500", card("88001001").get("accumulationPoints").getAsString());
        assertEquals("9000", card("88001001").get("balance").getAsString());
    }

    private void enterPassword(String password) throws Exception {
        // The helper waits for a dialog other than the one showing now. Each call then acts on the
        // fresh password prompt, not on the pay-tool dialog or the previous prompt.
        final AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // The password dialog's custom view is the EditText itself, so the cast below sets the
        // text directly.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void memberCardPaysOrderAndSuccessShows() throws Exception {
        final ConfirmOrderActivity activity = open("h1-3-1|h1-3-2", GOODS_JSON);
        pay(activity, -1);
        idleUntil(activity::isFinishing);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(lastOrder().get("orderId").getAsString(), success.getStringExtra("orderId"));
        assertEquals("PAID", lastOrder().get("orderStatus").getAsString());
        // The balance falls by 100 units per yuan: ¥80 takes it from 10000 to 2000, and the cola's
        // ¥10 in the points test takes it to 9000.
        assertEquals("2000", card("88001001").get("balance").getAsString());
    }

    @Test
    public void alipayOrderStaysUnpaidAndOpensDetail() throws Exception {
        // One seat with no goods.
        final ConfirmOrderActivity activity = open("h1-3-1", null);
        pay(activity, 1);
        idleUntil(activity::isFinishing);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(lastOrder().get("orderId").getAsString(), detail.getStringExtra("orderId"));
        // This tool does not complete the payment. The order stays UNPAID, the detail screen opens
        // instead of the success screen, a toast says so, and the card balance is untouched.
        assertEquals("UNPAID", lastOrder().get("orderStatus").getAsString());
        assertEquals(activity.getString(R.string.pay_not_finished), ShadowToast.getTextOfLatestToast());
        assertEquals("10000", card("88001001").get("balance").getAsString());
    }
}
