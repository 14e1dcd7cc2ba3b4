/*
 * Each test gets a stub server that is started before it and stopped after it. The list tests wait
 * for a list's adapter to be set, then read OrderVo items straight from the adapter. Row clicks
 * and the row pay button are checked by the intent they start. The failure test aims the client at
 * nothing before the screen is built, then at the server's port before it presses refresh.
 */
package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.testing.TestServer.click;
import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.R;
import com.quanonix.ticket.testing.TestServer;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * My orders as the my tab and a push open it: each tab lists its orders from the server, a row
 * opens its detail, a failed load shows the error panel, a type "2" push opens the named order.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest {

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
    public void tabsListPaidAndUnpaidOrdersAndRowsOpenTheirDetail() throws Exception {
        // An empty intent carries no push type, so the screen only lists. The first tab holds
        // 202401160002 and 202401150001, in that order, and leaves out the unpaid order.
        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class, new Intent()).setup().get();
        idleUntil(() -> activity.amoMyOrdersList.getAdapter() != null);
        assertOrders(activity.amoMyOrdersList, "202401160002", "202401150001");
        assertEquals("已支付", ((OrderVo) activity.amoMyOrdersList.getAdapter().getItem(0)).getStatusText());
        assertOpensDetail(activity, activity.amoMyOrdersList, 1, "202401150001");

        click(activity.waitToBuyBt);
        idleUntil(() -> activity.amoWaitToPayOrdersList.getAdapter() != null);
        // The unpaid list is child 1 of the view switcher. Its adapter is null until the tab has
        // been tapped, so the test waits for it.
        assertEquals(1, activity.amoViewSwitch.getDisplayedChild());
        assertOrders(activity.amoWaitToPayOrdersList, "202401170003");
        assertOpensDetail(activity, activity.amoWaitToPayOrdersList, 0, "202401170003");

        // The row is built straight from the adapter, so its pay button can be clicked without any
        // list layout. The pay button starts a screen with the same order id.
        View row = activity.amoWaitToPayOrdersList.getAdapter().getView(0, null, activity.amoWaitToPayOrdersList);
        row.findViewById(R.id.item_order_pay).performClick();
        assertEquals("202401170003", shadowOf(activity).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void failedLoadShowsErrorPanelAndRefreshLoadsAgain() throws Exception {
        TestServer.pointAtNothing();
        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class, new Intent()).setup().get();
        idleUntil(() -> activity.refreshLayout.getVisibility() == View.VISIBLE);
        assertEquals("获取订单失败，请稍后重试", activity.errorMessageTv.getText().toString());
        assertEquals(View.VISIBLE, activity.ifrRefreshBt.getVisibility());
        // On failure the error panel with its refresh button shows, and the view switcher is
        // hidden.
        assertEquals(View.GONE, activity.amoViewSwitch.getVisibility());

        TestServer.pointAt(server.getPort());
        click(activity.ifrRefreshBt);
        idleUntil(() -> activity.amoMyOrdersList.getAdapter() != null);
        // After a successful reload the panels swap back.
        assertEquals(View.GONE, activity.refreshLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.amoViewSwitch.getVisibility());
    }

    @Test
    public void typeTwoPushOpensTheNamedOrder() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), MyOrdersActivity.class)
                .putExtra("pushType", "2").putExtra("inputOrderId", "202401150001").putExtra("inputOrderType", "TICKET");
        // Push type "2" with an order id and type opens the detail during setup. It passes them on
        // as orderId and orderType.
        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class, push).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("202401150001", started.getStringExtra("orderId"));
        assertEquals("TICKET", started.getStringExtra("orderType"));

        // Extras without a push type open the list alone.
        activity.onNewIntent(new Intent().putExtra("inputOrderId", "202401150001"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Asserts that the list holds exactly these order ids, in this order.
     */
    static void assertOrders(ListView list, String... orderIds) {
        assertEquals(orderIds.length, list.getAdapter().getCount());
        for (int i = 0; i < orderIds.length; i++) {
            assertEquals(orderIds[i], ((OrderVo) list.getAdapter().getItem(i)).getOrderId());
        }
    }

    private static void assertOpensDetail(MyOrdersActivity activity, ListView list, int position, String orderId) {
        // A null view is passed, and the id equals the position. The started intent shows the
        // click was handled by position.
        list.performItemClick(null, position, position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(orderId, started.getStringExtra("orderId"));
    }
}
