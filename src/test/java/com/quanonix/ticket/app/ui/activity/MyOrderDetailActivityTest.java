/*
 * Checks the order detail screen against a stub ticket server that is started before each test and
 * stopped after it. The tests cover a paid order's fields, code pages and dial intent, then
 * cancelling, paying and refunding, each followed by the state the screen shows. They also cover a
 * failed load with its retry, and where back leads. Most tests open the screen through open, which
 * waits until the content layout is visible, so the assertions read loaded data. The failure test
 * first points the client at nothing, then re-points it at the server's port before refreshing.
 */
package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.testing.TestServer.click;
import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.R;
import com.quanonix.ticket.testing.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order detail as the order list opens it (extras orderId, orderType): the order from the
 * server, and what can be done with it by its state.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrderDetailActivityTest {

    /**
     * TestServer.pointAt can aim the app at this server's port again after pointAtNothing.
     */
    private TicketServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void paidOrderShowsItsDetailCodesPagesAndCallsTheCinema() throws Exception {
        // Passing false leaves out the back-to-main extra.
        MyOrderDetailActivity activity = open("202401160002", "TICKET_AND_GOODS", false);
        assertEquals("已支付", activity.statusTv.getText().toString());
        assertEquals("海底奇遇", activity.filmNameTv.getText().toString());
        assertEquals("2024-01-21 14:00 IMAX厅", activity.showTv.getText().toString());
        assertEquals("8排10座", activity.seatsTv.getText().toString());
        assertEquals("爆米花（大） x1\n可乐 x2", activity.goodsTv.getText().toString());
        assertEquals("中关村影城", activity.cinemaNameTv.getText().toString());
        // This paid TICKET_AND_GOODS order hides the pay layout, the refund button and the cancel
        // button. The paid TICKET order in the refund test shows its refund button.
        assertEquals("¥98", activity.amountTv.getText().toString());
        assertEquals(View.GONE, activity.payLayout.getVisibility());
        assertEquals(View.GONE, activity.refundBt.getVisibility());
        assertEquals(View.GONE, activity.cancelBt.getVisibility());

        // Tapping the codes text opens a dialog with one tab per code, and the first tab starts
        // selected. Tapping another tab moves the pager to it and moves the selection with it.
        click(activity.codesTv);
        assertEquals(2, activity.holder.layoutCodeTabs.getChildCount());
        assertEquals("取票码", ((TextView) activity.holder.layoutCodeTabs.getChildAt(0)).getText().toString());
        assertTrue(activity.holder.layoutCodeTabs.getChildAt(0).isSelected());
        click(activity.holder.layoutCodeTabs.getChildAt(1));
        assertEquals(1, activity.holder.viewpagerCode.getCurrentItem());
        assertTrue(activity.holder.layoutCodeTabs.getChildAt(1).isSelected());
        assertFalse(activity.holder.layoutCodeTabs.getChildAt(0).isSelected());
        // The close button dismisses the codes dialog, which the activity keeps in its dialog
        // field.
        click(activity.holder.btnCodeClose);
        assertFalse(activity.dialog.isShowing());

        // The call button starts ACTION_DIAL with the cinema's number, which opens the dialer
        // rather than placing the call.
        click(activity.findViewById(R.id.amod_call_bt));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-62560003", dial.getDataString());
    }

    @Test
    public void cancellingAnUnpaidOrderMovesItOutOfTheUnpaidList() throws Exception {
        MyOrderDetailActivity activity = open("202401170003", "TICKET", false);
        assertEquals("待支付", activity.statusTv.getText().toString());
        assertEquals(View.VISIBLE, activity.payLayout.getVisibility());
        // An unpaid order shows the pay layout and a countdown that starts at 14 minutes, and it
        // hides the codes text.
        assertTrue(activity.timerTv.getText().toString().startsWith("14分"));
        assertEquals(View.GONE, activity.codesTv.getVisibility());

        click(activity.cancelBt);
        // Cancel asks first. Only the confirm button of that dialog goes on, and the status is
        // then awaited until it turns to 已取消.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_confirm));
        idleUntil(() -> "已取消".equals(activity.statusTv.getText().toString()));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.buyBt.getVisibility());

        // A fresh orders screen loads from the server again. Its unpaid tab now shows the empty
        // text without a refresh button, which shows the cancel reached the server and not only
        // this screen.
        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class, new Intent()).setup().get();
        idleUntil(() -> orders.amoMyOrdersList.getAdapter() != null);
        click(orders.waitToBuyBt);
        idleUntil(() -> orders.refreshLayout.getVisibility() == View.VISIBLE);
        assertEquals("暂无订单", orders.errorMessageTv.getText().toString());
        assertEquals(View.GONE, orders.ifrRefreshBt.getVisibility());
    }

    @Test
    public void unpaidOrderStaysUnpaidByAlipayAndIsPaidByMemberCard() throws Exception {
        MyOrderDetailActivity activity = open("202401170003", "TICKET", false);
        click(activity.buyBt);
        AlertDialog tools = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the pay-tool list is the member card with its balance, and item 1 is 支付宝.
        assertEquals("会员卡 88001001（余额 ¥100.00）", tools.getListView().getAdapter().getItem(0));
        assertEquals("支付宝", tools.getListView().getAdapter().getItem(1));
        // Position 1 leaves the order unpaid and only a toast changes, so the test waits for that
        // toast.
        shadowOf(tools).clickOnItem(1);
        idleUntil(() -> "支付未完成，请稍后在订单中查看".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待支付", activity.statusTv.getText().toString());

        click(activity.buyBt);
        // Position 0 pays with the member card. The status turning to 已支付 is the signal; after it
        // the codes show and the buy button hides.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idleUntil(() -> "已支付".equals(activity.statusTv.getText().toString()));
        assertEquals(View.VISIBLE, activity.codesTv.getVisibility());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.buyBt.getVisibility());
    }

    @Test
    public void refundingAPaidOrderChangesItsState() throws Exception {
        // Order 202401150001 is a paid TICKET order that shows its refund button.
        MyOrderDetailActivity activity = open("202401150001", "TICKET", false);
        assertEquals(View.VISIBLE, activity.refundBt.getVisibility());
        // One tap refunds with no confirm dialog. The test waits for the status to read 已退款.
        click(activity.refundBt);
        idleUntil(() -> "已退款".equals(activity.statusTv.getText().toString()));
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.refundBt.getVisibility());
        assertEquals(View.GONE, activity.codesTv.getVisibility());
    }

    @Test
    public void failedLoadShowsItsTextAndRefreshLoadsAgain() throws Exception {
        // The client is aimed at nothing before the screen is built, so the first load fails.
        TestServer.pointAtNothing();
        MyOrderDetailActivity activity = Robolectric.buildActivity(MyOrderDetailActivity.class,
                detailIntent("202401150001", "TICKET", false)).setup().get();
        idleUntil(() -> activity.errorMessageTv.getVisibility() == View.VISIBLE);
        assertEquals("获取订单详情失败", activity.errorMessageTv.getText().toString());

        // Re-aim at the live server, then reload through the header's right button.
        TestServer.pointAt(server.getPort());
        click(activity.findViewById(R.id.btn_header_right));
        idleUntil(() -> activity.contentLayout.getVisibility() == View.VISIBLE);
        // The film name confirms that the content now shows order 202401150001's data.
        assertEquals("长空之约", activity.filmNameTv.getText().toString());
    }

    @Test
    public void backGoesToMainOnlyWhenAsked() throws Exception {
        // With should_back_to_main set, the header's back button starts NewMainActivity and
        // finishes the screen.
        MyOrderDetailActivity toMain = open("202401150001", "TICKET", true);
        click(toMain.findViewById(R.id.btn_header_left));
        assertEquals(NewMainActivity.class.getName(), shadowOf(toMain).getNextStartedActivity().getComponent().getClassName());
        assertTrue(toMain.isFinishing());

        MyOrderDetailActivity plain = open("202401150001", "TICKET", false);
        // Without the extra, system back only finishes the screen and starts nothing.
        plain.onBackPressed();
        assertEquals(null, shadowOf(plain).getNextStartedActivity());
        assertTrue(plain.isFinishing());
    }

    /**
     * The extra is put only when true, so the false case runs with the key absent rather than set
     * to false.
     */
    private static Intent detailIntent(String orderId, String orderType, boolean backToMain) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("orderType", orderType);
        if (backToMain) {
            intent.putExtra("should_back_to_main", true);
        }
        return intent;
    }

    private static MyOrderDetailActivity open(String orderId, String orderType, boolean backToMain) throws Exception {
        MyOrderDetailActivity activity = Robolectric.buildActivity(MyOrderDetailActivity.class,
                detailIntent(orderId, orderType, backToMain)).setup().get();
        // Waits for the content layout, which becomes visible once the order has loaded.
        idleUntil(() -> activity.contentLayout.getVisibility() == View.VISIBLE);
        return activity;
    }
}
