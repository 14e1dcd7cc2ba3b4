/*
 * Tests the goods screen against a stub server. The tall h2000dp qualifier lets the goods rows be
 * reached by getChildAt without scrolling. open builds the screen for cinema 1001, with or without
 * a seat lock, and waits until the list has an adapter and laid-out rows. The row helpers turn a
 * group and child into a flat position, and that position into the on-screen child view. Clicks
 * made through the click helper, and most other steps, are followed by a short main-looper idle so
 * posted updates land before the next read. The countdown test advances the looper clock instead
 * of waiting in real time.
 */
package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.app.ui.activity.GoodsTestSupport.cinema;
import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static com.quanonix.ticket.app.ui.activity.GoodsTestSupport.schedule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.R;
import com.quanonix.ticket.testing.TestServer;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The goods screen as the seat screen opens it (cinema 1001, show s1, two locked seats): goods by
 * category from the server, counts and totals, the package options, the lock countdown and the way
 * on to the confirm screen. Categories: 0 privilege (爆米花, 可乐), 1 plain (爆米花 ¥20 max 4,
 * 可乐 ¥10, 矿泉水 ¥5 max 6), 2 package (双人套餐 ¥45, two drink choices).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewGoodListActivityTest {

    /**
     * activity and list are replaced by each open call. A test that opens twice works on the
     * second screen from then on.
     */
    private TicketServer server;
    private NewGoodListActivity activity;
    private ExpandableListView list;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheCinemasGoodsByCategoryAndTotalsFollowTheSelection() throws Exception {
        // The second LockSeatsVo argument acts as milliseconds left on the lock: 125000 shows 2分
        // and a few seconds, and it ends within 126 seconds. The seat ids are '|'-separated and
        // followed by their labels.
        open(new LockSeatsVo("L1", 600000, "h1-1-1|h1-1-2", "1排1座 1排2座"));
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals("观影特惠", text(groupRow(0), 0));
        assertEquals("单品", text(groupRow(1), 0));
        assertEquals("套餐", text(groupRow(2), 0));

        // Two 爆米花 at ¥20 each, plus one 矿泉水 added and then removed, leave ¥40 and two single
        // pieces.
        click(1, 0, R.id.plus_minus_plus);
        click(1, 0, R.id.plus_minus_plus);
        click(1, 2, R.id.plus_minus_plus);
        click(1, 2, R.id.plus_minus_minus);
        assertEquals("2", count(1, 0));
        assertEquals("￥40", text(R.id.goods_total_price));
        assertEquals("单品2份 / 套餐0份", text(R.id.goods_selection_summary));
        // With a lock the action reads 选好了; with goods alone it reads 确定.
        assertEquals("选好了", text(R.id.goods_action));

        // The summary lists the selection; its delete unselects the item.
        activity.findViewById(R.id.goods_price_area).performClick();
        idle();
        ExpandableListView summary = (ExpandableListView) activity.findViewById(R.id.goods_summary_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goods_summary_layer).getVisibility());
        // The only selected item, 爆米花(中), is summary row 0.
        assertEquals("爆米花(中)", ((TextView) summary.getChildAt(0).findViewById(R.id.goods_summary_name)).getText().toString());
        summary.getChildAt(0).findViewById(R.id.goods_summary_delete).performClick();
        idle();
        assertEquals("0", count(1, 0));
        assertEquals("￥0", text(R.id.goods_total_price));
        // Deleting the only item empties the summary and resets both the count and the total.
        assertEquals(0, summary.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aPackageAsksForItsOptions() throws Exception {
        open(new LockSeatsVo("L1", 600000, "h1-1-1", "1排1座"));
        // Adding a package opens its option dialog instead of counting it at once.
        click(2, 0, R.id.plus_minus_plus);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ExpandableListView options = (ExpandableListView) dialog.findViewById(R.id.selection_list);
        assertEquals(2, options.getExpandableListAdapter().getGroupCount());
        // The select button stays disabled and names the next group to choose until every group
        // has a pick.
        TextView select = selectButton(dialog);
        assertEquals("请选择饮品一", select.getText().toString());
        assertFalse(select.isEnabled());

        // Rows: 饮品一, 可乐, 雪碧, 橙汁 (last one not offered), 饮品二, 可乐, 雪碧, 橙汁.
        row(options, 1).performClick();
        idle();
        assertEquals("请选择饮品二", select.getText().toString());
        // Flat position 5 is the first option under 饮品二, 可乐, so both drinks are 可乐.
        row(options, 5).performClick();
        idle();
        assertEquals("确定", select.getText().toString());
        select.performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("1", count(2, 0));
        // One package at ¥45 and no single pieces.
        assertEquals("￥45", text(R.id.goods_total_price));
        assertEquals("单品0份 / 套餐1份", text(R.id.goods_selection_summary));

        // A package piece is taken back in the summary only.
        click(2, 0, R.id.plus_minus_minus);
        // Minus on a package row only shows this toast.
        assertEquals("套餐请在已选明细中删除", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.goods_price_area).performClick();
        idle();
        ExpandableListView summary = (ExpandableListView) activity.findViewById(R.id.goods_summary_list);
        // Summary row 1 is the package's indented option line, which joins the chosen drinks with
        // " + ".
        assertEquals("    可乐(中杯) + 可乐(中杯)", ((TextView) summary.getChildAt(1).findViewById(R.id.goods_summary_name)).getText().toString());
    }

    @Test
    public void selectionKeepsTheItemPrivilegeAndSeatLimits() throws Exception {
        // Two seats: two privilege pieces at most, all of one goods.
        open(new LockSeatsVo("L1", 600000, "h1-1-1|h1-1-2", "1排1座 1排2座"));
        click(0, 0, R.id.plus_minus_plus);
        click(0, 0, R.id.plus_minus_plus);
        click(0, 0, R.id.plus_minus_plus);
        // The third privilege piece goes past the two-seat limit and is refused.
        assertEquals("优惠卖品已达到限购数量", ShadowToast.getTextOfLatestToast());
        assertEquals("2", count(0, 0));
        click(0, 1, R.id.plus_minus_plus);
        // A second privilege goods is refused while another one is already chosen.
        assertEquals("优惠卖品只能选择同一种", ShadowToast.getTextOfLatestToast());
        assertEquals("0", count(0, 1));
        // 爆米花 max 4 counts the privilege pieces too.
        click(1, 0, R.id.plus_minus_plus);
        click(1, 0, R.id.plus_minus_plus);
        click(1, 0, R.id.plus_minus_plus);
        // The two privilege 爆米花 and the two plain ones reach its max of 4, so the third plain tap
        // is refused.
        assertEquals("已达到该卖品的限购数量", ShadowToast.getTextOfLatestToast());
        assertEquals("2", count(1, 0));
        // Two plain 爆米花 at ¥20 make ¥40. The remaining ¥20 comes from the two privilege pieces,
        // ¥10 each.
        assertEquals("￥60", text(R.id.goods_total_price));
        // Seven taps on 矿泉水 stop at its max of 6.
        for (int i = 0; i < 7; i++) {
            click(1, 2, R.id.plus_minus_plus);
        }
        assertEquals("6", count(1, 2));
    }

    @Test
    public void theCountdownRunsAndItsEndOffersTheSeatsAgain() throws Exception {
        // The pattern allows 0 to 4 seconds past 2 minutes, leaving room for time already gone
        // since the lock was built.
        open(new LockSeatsVo("L1", 125000, "h1-1-1", "1排1座"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goods_lock_bar).getVisibility());
        assertTrue(text(R.id.goods_lock_time).matches("2分[0-4]秒"));
        assertEquals("已选1个座位", text(R.id.goods_seat_label));

        // Advancing the main looper by 126 seconds runs the countdown past the lock's 125 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(126));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("锁座已超时，请重新选座", ((TextView) dialog.findViewById(R.id.confirm_dialog_message)).getText().toString());
        dialog.findViewById(R.id.confirm_dialog_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeatActivity.class.getName(), next.getComponent().getClassName());
        // The flags are exactly FLAG_ACTIVITY_CLEAR_TOP, so an existing seat screen is brought
        // back to the top. The show travels under the extra key schudele.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertEquals("s1", ((com.quanonix.ticket.app.presenter.vModel.ScheduleVo) next.getSerializableExtra("schudele")).getScheduleId());
        assertTrue(activity.isFinishing());

        // A lock already over offers the seats at once.
        Dialog before = ShadowDialog.getLatestDialog();
        open(new LockSeatsVo("L2", 500, "h1-1-1", "1排1座"));
        // assertNotSame shows that a new timeout dialog appeared. Without it, the first screen's
        // dialog could still be the latest one.
        assertNotSame(before, ShadowDialog.getLatestDialog());
        assertEquals("锁座已超时，请重新选座", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_message)).getText().toString());
    }

    @Test
    public void confirmingOpensTheConfirmScreenWithTheGoodsAndTheLock() throws Exception {
        LockSeatsVo lock = new LockSeatsVo("L1", 600000, "h1-1-1", "1排1座");
        open(lock);
        click(1, 2, R.id.plus_minus_plus);
        click(1, 2, R.id.plus_minus_plus);
        activity.findViewById(R.id.goods_action).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // Only goods with a count go into goodsParamsJson: g103 with type 1 and count 2,
        // serialized in that field order.
        assertEquals("[{\"goodsId\":\"g103\",\"type\":1,\"goodsCount\":2}]", next.getStringExtra("goodsParamsJson"));
        assertEquals("g103", ((ArrayList<?>) next.getSerializableExtra("com.quanonix.data.SELECTED_GOODS_ID")).get(0));
        assertEquals("L1", ((LockSeatsVo) next.getSerializableExtra("lockSeatBack")).getLockOrderId());
        assertEquals("1001", ((com.quanonix.ticket.app.presenter.vModel.CinemaVo) next.getSerializableExtra("selectCinema")).getCinemaLinkId());

        // Goods alone: something must be chosen, then the goods confirm screen opens.
        open(null);
        // Without a lock, two categories load instead of three, and the action reads 确定.
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("确定", text(R.id.goods_action));
        activity.findViewById(R.id.goods_action).performClick();
        assertEquals("请选择卖品", ShadowToast.getTextOfLatestToast());
        // With nothing chosen the action only shows a toast. One piece of the first item is enough
        // to go on.
        click(0, 0, R.id.plus_minus_plus);
        activity.findViewById(R.id.goods_action).performClick();
        assertEquals(ConfirmGoodOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the screen for cinema 1001 with the lock (or none, goods alone) and waits for its goods. */
    private void open(LockSeatsVo lock) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGoodListActivity.class)
                .putExtra("selectCinema", cinema("1001", "Y"));
        if (lock != null) {
            intent.putExtra("schudele", schedule()).putExtra("lockSeatBack", lock);
        }
        // Each call builds a new activity from a fresh intent. Earlier screens are no longer
        // reached through the fields.
        activity = Robolectric.buildActivity(NewGoodListActivity.class, intent).setup().get();
        list = (ExpandableListView) activity.findViewById(R.id.goods_list_view);
        // Waits for both an adapter and laid-out rows, because the helpers read rows through
        // getChildAt.
        idleUntil(() -> list.getExpandableListAdapter() != null && list.getChildCount() > 0);
    }

    private void idle() {
        // Fifty milliseconds of main-looper time lets posted work, such as list re-layout and
        // dialog display, run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The row at a flat position of a list, scrolled to. */
    private View row(ExpandableListView view, int flatPosition) {
        // setSelection scrolls the flat position into view. Subtracting the first visible position
        // turns it into the view's child index.
        view.setSelection(flatPosition);
        idle();
        return view.getChildAt(flatPosition - view.getFirstVisiblePosition());
    }

    private View groupRow(int group) {
        // The flat position is used as the child index directly. That holds only while the list is
        // at its top, which the tall qualifier keeps.
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
    }

    private View childRow(int group, int child) {
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
    }

    private void click(int group, int child, int button) {
        childRow(group, child).findViewById(button).performClick();
        idle();
    }

    private String count(int group, int child) {
        return ((TextView) childRow(group, child).findViewById(R.id.plus_minus_number)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first TextView found in a row. */
    private static String text(View row, int ignored) {
        // This does a depth-first search and returns null when the tree holds no TextView. A view
        // that is neither a TextView nor a ViewGroup fails the cast below. The ignored parameter
        // only separates this overload from text(int); it is passed down and never read.
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        android.view.ViewGroup group = (android.view.ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            String found = text(group.getChildAt(i), ignored);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView selectButton(Dialog dialog) {
        // The select button is taken as the last child of the option list's parent.
        android.view.ViewGroup root = (android.view.ViewGroup) dialog.findViewById(R.id.selection_list).getParent();
        return (TextView) root.getChildAt(root.getChildCount() - 1);
    }
}
