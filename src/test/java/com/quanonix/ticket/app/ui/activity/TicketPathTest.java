/*
 * Drives one ticket order end to end through real screens, each built by Robolectric from the
 * intent the previous screen started. A seat is locked on the seat map and taken to the confirm
 * screen, then paid from the first option of the pay dialog. The test then expires the lock in the
 * stub data, reopens the seat map and refunds the order from its detail screen. The card balance
 * is checked after paying and after the refund. The seat-map intent is built once and reused, so
 * both seat screens load the same cinema and schedule.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.LinearLayout;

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
 * A seat of show s1 locked on the seat screen and paid by the member card: the seat stays sold
 * when its lock is over, and a refund returns the amount to the card that paid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TicketPathTest extends PayTestSupport {

    @Test
    public void aSeatPaidByCardStaysSoldAndItsRefundGoesBackToTheCard() throws Exception {
        Intent toSeats = new Intent(RuntimeEnvironment.getApplication(), SeatActivity.class)
                .putExtra("selectCinema", GoodsTestSupport.cinema("1001", "Y")).putExtra("schudele", GoodsTestSupport.schedule());
        // setup() runs create, start and resume, so the seat map starts loading at once; its rows
        // arrive later from the server.
        SeatActivity seats = Robolectric.buildActivity(SeatActivity.class, toSeats).setup().get();
        LinearLayout map = (LinearLayout) seats.findViewById(R.id.seat_map);
        // The map has no rows until the server answers, so the first row's second child can only
        // be clicked after this wait.
        idleUntil(() -> map.getChildCount() > 0);
        ((LinearLayout) map.getChildAt(0)).getChildAt(1).performClick();
        // Locking the chosen seat makes the seat screen start its next activity, which next()
        // picks up below.
        seats.findViewById(R.id.seat_lock).performClick();
        // No goods: the lock goes on to the confirm screen as the goods screen hands it over.
        Intent toConfirm = parcelled(next(seats)).setClass(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, toConfirm).setup().get();
        // The total text is empty until the order is loaded, and paying before that would act on
        // an empty order.
        idleUntil(() -> confirm.totalText.length() > 0);
        confirm.phoneEdit.setText("13800138000");
        confirm.payButton.performClick();
        // The pay button shows a list dialog; item 0 is the payment option this test uses, and the
        // positive button confirms it.
        AlertDialog tools = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(tools).clickOnItem(0);
        tools.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A started PaySuccessActivity is the first sign that payment went through.
        assertEquals(PaySuccessActivity.class.getName(), next(confirm).getComponent().getClassName());
        // The balance of card 88001001 is read after paying; the refund below raises it to 10000,
        // so this payment took 3500 from the card.
        assertEquals("6500", card("88001001").get("balance").getAsString());

        // An endTime of 0 marks the first seat lock in the stub data as already over, with no need
        // to wait for it.
        data.getAsJsonArray("seatLocks").get(0).getAsJsonObject().addProperty("endTime", 0);
        SeatActivity again = Robolectric.buildActivity(SeatActivity.class, toSeats).setup().get();
        LinearLayout againMap = (LinearLayout) again.findViewById(R.id.seat_map);
        idleUntil(() -> againMap.getChildCount() > 0);
        // The same seat, row 0 and child 1, is read again from a fresh map; its tag is the seat
        // model, and the asserted status 0 is how the map shows the sold seat after its lock has
        // ended.
        assertEquals(0, ((FlagSeatMo) ((LinearLayout) againMap.getChildAt(0)).getChildAt(1).getTag()).status);

        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailActivity.class)
                .putExtra("orderId", lastOrder().get("orderId").getAsString()).putExtra("orderType", "TICKET");
        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, toDetail).setup().get();
        // The refund button only shows once the order detail has loaded.
        idleUntil(() -> detail.refundBt.isShown());
        // Clicks are enabled again before the refund button is pressed, after the earlier button
        // presses.
        TestServer.enableClicks();
        detail.refundBt.performClick();
        // The status text turns to 已退款 only after the refund answer has been handled, so the
        // balance is read after that.
        idleUntil(() -> "已退款".equals(detail.statusTv.getText().toString()));
        assertEquals("10000", card("88001001").get("balance").getAsString());
    }

    /**
     * The screens start their next activity asynchronously, so this waits until a start is
     * recorded. Peeking leaves it in place, and getNextStartedActivity then removes it, so the
     * next call sees only a later start.
     */
    private static Intent next(Activity activity) throws Exception {
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
