package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipics.movie.seat.model.FlagSeatMo;
import com.quanonix.ticket.R;
import com.quanonix.ticket.testing.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The ticket path as the screens hand it on: a seat of show s1 and a cola at the member card's
 * price, paid by the card; the seat stays sold, my orders shows the order, and a refund returns
 * the amount to the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TicketPathTest extends PayTestSupport {

    @Test
    public void seatsWithGoodsPaidByCardShowInMyOrders() throws Exception {
        Intent toSeats = new Intent(RuntimeEnvironment.getApplication(), SeatActivity.class)
                .putExtra("selectCinema", GoodsTestSupport.cinema("1001", "Y")).putExtra("schudele", GoodsTestSupport.schedule());
        SeatActivity seats = Robolectric.buildActivity(SeatActivity.class, toSeats).setup().get();
        LinearLayout map = (LinearLayout) seats.findViewById(R.id.seat_map);
        idleUntil(() -> map.getChildCount() > 0);
        ((LinearLayout) map.getChildAt(0)).getChildAt(1).performClick();
        seats.findViewById(R.id.seat_lock).performClick();
        NewGoodListActivity goods = Robolectric.buildActivity(NewGoodListActivity.class, parcelled(next(seats))).setup().get();
        ExpandableListView list = (ExpandableListView) goods.findViewById(R.id.goods_list_view);
        idleUntil(() -> list.getChildCount() > 0);
        list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)))
                .findViewById(R.id.plus_minus_plus).performClick();
        goods.findViewById(R.id.goods_action).performClick();
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, parcelled(next(goods))).setup().get();
        idleUntil(() -> confirm.totalText.length() > 0);

        confirm.privilegeText.performClick();
        Intent request = shadowOf(confirm).getNextStartedActivityForResult().intent;
        SelectPrivilegeActivity privileges = Robolectric.buildActivity(SelectPrivilegeActivity.class, parcelled(request)).setup().get();
        idleUntil(() -> privileges.presenter.coupons.get().items.size() == 5);
        clickRow(privileges.binding.privilegeList, 2); // 金卡会员价: tickets 80%, goods 90%
        privileges.binding.confirmButton.performClick();
        idleUntil(privileges::isFinishing);
        shadowOf(confirm).receiveResult(request, Activity.RESULT_OK, parcelled(shadowOf(privileges).getResultIntent()));
        shadowOf(confirm).clearNextStartedActivities();
        confirm.phoneEdit.setText("13800138000");
        confirm.payButton.performClick();
        AlertDialog tools = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("会员卡 88001001（余额￥100）", tools.getListView().getAdapter().getItem(0));
        shadowOf(tools).clickOnItem(0);
        tools.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(PaySuccessActivity.class.getName(), next(confirm).getComponent().getClassName());
        assertEquals("5500", card("88001001").get("balance").getAsString());
        // The bought seat stays taken when its lock is over.
        data.getAsJsonArray("seatLocks").get(0).getAsJsonObject().addProperty("endTime", 0);
        SeatActivity again = Robolectric.buildActivity(SeatActivity.class, toSeats).setup().get();
        LinearLayout againMap = (LinearLayout) again.findViewById(R.id.seat_map);
        idleUntil(() -> againMap.getChildCount() > 0);
        assertEquals(0, ((FlagSeatMo) ((LinearLayout) againMap.getChildAt(0)).getChildAt(1).getTag()).status);

        MyOrdersActivity orders = Robolectric.buildActivity(MyOrdersActivity.class, new Intent()).setup().get();
        idleUntil(() -> orders.amoMyOrdersList.getAdapter() != null && orders.amoMyOrdersList.getChildCount() > 0);
        assertEquals("¥45", ((TextView) orders.amoMyOrdersList.getChildAt(0).findViewById(R.id.item_order_amount)).getText().toString());
        orders.amoMyOrdersList.performItemClick(orders.amoMyOrdersList.getChildAt(0), 0, 0);
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, next(orders)).setup().get();
        idleUntil(() -> detail.refundBt.isShown());
        TestServer.enableClicks();
        detail.refundBt.performClick();
        idleUntil(() -> "已退款".equals(detail.statusTv.getText().toString()));
        assertEquals("10000", card("88001001").get("balance").getAsString());
    }

    private static Intent next(Activity activity) throws Exception {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
