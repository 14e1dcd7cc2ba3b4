/*
 * Tests for SeatActivity under Robolectric, on a fresh stub server for each test. open builds the
 * screen for a cinema and the shared schedule, and waits until the seat map has rows. seat and
 * status address a seat by 1-based row and column; status reads the seat's FlagSeatMo status from
 * the view's tag, which is 0 for taken and 1 for free in these tests. Several screens can be open
 * on the same show at once, so a lock made from one screen shows as taken in a screen opened
 * afterwards.
 */
package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.app.ui.activity.GoodsTestSupport.cinema;
import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static com.quanonix.ticket.app.ui.activity.GoodsTestSupport.schedule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipics.movie.seat.model.FlagSeatMo;
import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.R;
import com.quanonix.ticket.testing.TestServer;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The seat screen as the show list opens it: the show's seat map (hall h1: 6 rows of 8, row 6
 * lover seats, 3-4 sold), choosing seats, the lock on the server and the way on.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatActivityTest {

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
    public void fromAShowSeatsArePickedAndLockedUntilReleased() throws Exception {
        ActivityController<SeatActivity> controller = open(cinema("1001", "Y"));
        SeatActivity activity = controller.get();
        // Seat 3-4 is sold, so it starts with status 0.
        assertEquals(0, status(activity, 3, 4));
        seat(activity, 1, 1).performClick();
        // Row 6 holds lover seats, so tapping 6-1 also selects its pair, 6-2.
        seat(activity, 6, 1).performClick();
        assertEquals("1排1座 6排1座 6排2座", text(activity, R.id.seat_selected));

        // The lock goes to the server; cinema 1001 sells goods, so the next screen is the goods
        // list.
        activity.findViewById(R.id.seat_lock).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewGoodListActivity.class.getName(), next.getComponent().getClassName());
        LockSeatsVo lock = (LockSeatsVo) next.getSerializableExtra("lockSeatBack");
        // The lock carries the seat ids as hall-row-column joined by bars, plus a lock order id
        // and an end time.
        assertEquals("h1-1-1|h1-6-1|h1-6-2", lock.selectedSeatIds);
        assertTrue(lock.getLockOrderId().length() > 0);
        assertTrue(lock.getEndTime() > 0);
        assertEquals("s1", ((com.quanonix.ticket.app.presenter.vModel.ScheduleVo) next.getSerializableExtra("schudele")).getScheduleId());

        // Locked seats are taken for anyone else until the lock is released by coming back.
        assertEquals(0, status(open(cinema("1001", "Y")).get(), 6, 2));
        // Coming back to the screen through restart releases the lock; the wait ends when 1-1 is
        // free again and the selection has been cleared.
        controller.pause().stop().restart().start().resume();
        idleUntil(() -> status(activity, 1, 1) == 1);
        assertEquals("请选择座位", text(activity, R.id.seat_selected));
        assertEquals(1, status(open(cinema("1001", "Y")).get(), 6, 2));
    }

    @Test
    public void aCinemaWithoutGoodsGoesToConfirmAndASeatTakenMeanwhileIsRefused() throws Exception {
        SeatActivity first = open(cinema("1002", "N")).get();
        // Both screens load the map before either one locks, so the second screen still shows 2-2
        // as free.
        SeatActivity second = open(cinema("1002", "N")).get();
        seat(first, 2, 2).performClick();
        first.findViewById(R.id.seat_lock).performClick();
        idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        // Cinema 1002 sells no goods, so a lock goes straight to the confirm screen.
        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        seat(second, 2, 2).performClick();
        second.findViewById(R.id.seat_lock).performClick();
        // The server refuses the second lock: the seat turns taken, a toast explains, the
        // selection is cleared and no screen starts.
        idleUntil(() -> status(second, 2, 2) == 0);
        assertEquals("座位已被占用，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("请选择座位", text(second, R.id.seat_selected));
        assertEquals(null, shadowOf(second).getNextStartedActivity());
    }

    private static ActivityController<SeatActivity> open(CinemaVo cinema) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeatActivity.class)
                .putExtra("selectCinema", cinema)
                .putExtra("schudele", schedule());
        ActivityController<SeatActivity> controller = Robolectric.buildActivity(SeatActivity.class, intent).setup();
        // The seat map is filled only after the server answers, so the screen is returned once it
        // has rows.
        idleUntil(() -> ((LinearLayout) controller.get().findViewById(R.id.seat_map)).getChildCount() > 0);
        return controller;
    }

    /** The seat square at row and column (the first child of a line is the row number). */
    private static View seat(SeatActivity activity, int row, int col) {
        LinearLayout map = (LinearLayout) activity.findViewById(R.id.seat_map);
        // Rows are 1-based, hence row - 1; the column needs no shift because child 0 of each line
        // is the row label.
        return ((LinearLayout) map.getChildAt(row - 1)).getChildAt(col);
    }

    private static int status(SeatActivity activity, int row, int col) {
        return ((FlagSeatMo) seat(activity, row, col).getTag()).status;
    }

    private static String text(SeatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
