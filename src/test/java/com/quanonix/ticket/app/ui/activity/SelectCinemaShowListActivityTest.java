/*
 * Tests for SelectCinemaShowListActivity under Robolectric, with the stub server as a rule. open
 * builds the screen from a film id or a cinema extra and waits until the expandable list has rows.
 * rows reduces each visible row to a short string, so a whole list can be checked in one
 * assertion. After a tap on a row, the test reads the intent the application recorded and, where
 * the flow goes on, builds the next screen from it.
 */
package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.testing.TestServer;
import com.quanonix.ticket.biz.model.CinemaMo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * A film's cinemas with their next shows, a cinema's shows, and a show's buy button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SelectCinemaShowListActivityTest {

    /**
     * Starts the stub server around each test, set up with city code 110100.
     */
    @Rule
    public TestServer server = new TestServer("110100");

    @Test
    public void filmOpensTheCitysCinemasWithTheirNextShows() throws Exception {
        ExpandableListView list = open(new Intent().putExtra("filmId", "f101"));

        // A film lists each cinema as a group headed by its date tag, with that cinema's next show
        // times below it.
        assertEquals("[今天 王府井影城, 19:30, 今天 长安影城, 20:10, 明天 中关村影城, 14:20]", rows(list).toString());
    }

    @Test
    public void cinemaOpensItsShowsByDate() throws Exception {
        ExpandableListView list = open(new Intent().putExtra("selectCinema", cinema("1001", "王府井影城")));

        // A cinema lists only its own shows, grouped by date.
        assertEquals("[今天 王府井影城, 19:30, 21:00, 后天 王府井影城, 10:00]", rows(list).toString());
        // The header's full text is the tag followed by the date; rows keeps only the tag.
        assertEquals("今天 " + LocalDate.now(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_catalog)).getText().toString());
    }

    @Test
    public void buyButtonOpensTheSeatScreenForThatShow() throws Exception {
        ExpandableListView list = open(new Intent().putExtra("selectCinema", cinema("1001", "王府井影城")));

        // Child 2 is the 21:00 show under the first header (0 header, 1 19:30, 2 21:00), whose
        // schedule id is s3.
        list.getChildAt(2).findViewById(R.id.btn_buy_ticket).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The started intent is read from the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SeatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s3", ((ScheduleVo) intent.getSerializableExtra("schudele")).getScheduleId());
        assertEquals("1001", ((CinemaVo) intent.getSerializableExtra("selectCinema")).getCinemaLinkId());
    }

    @Test
    public void catalogFoldsItsShowsAndACinemaOpensItsOwnList() throws Exception {
        ExpandableListView list = open(new Intent().putExtra("filmId", "f101"));

        // Tapping a header folds its group, which leaves the header at child 0.
        list.getChildAt(0).findViewById(R.id.tv_catalog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(list.isGroupExpanded(0));
        // Tapping the cinema part of that header opens this same screen for that cinema and
        // carries the film id on.
        list.getChildAt(0).findViewById(R.id.layout_cinema_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectCinemaShowListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", ((CinemaVo) intent.getSerializableExtra("selectCinema")).getCinemaLinkId());
        assertEquals("f101", intent.getStringExtra("filmId"));
    }

    @Test
    public void aCinemaThatSellsGoodsSellsThemAlone() throws Exception {
        ExpandableListView noGoods = open(new Intent().putExtra("selectCinema", GoodsTestSupport.cinema("1002", "N")));
        // The goods entry is INVISIBLE for a cinema whose goods flag is "N".
        assertEquals(View.INVISIBLE, noGoods.getRootView().findViewById(R.id.tv_show_list_goods).getVisibility());

        ExpandableListView list = open(new Intent().putExtra("selectCinema", GoodsTestSupport.cinema("1001", "Y")));
        list.getRootView().findViewById(R.id.tv_show_list_goods).performClick();
        Intent toGoods = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent must resolve to an activity declared in the manifest.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(toGoods, 0));
        NewGoodListActivity goods = Robolectric.buildActivity(NewGoodListActivity.class, toGoods).setup().get();
        final ExpandableListView goodsList = (ExpandableListView) goods.findViewById(R.id.goods_list_view);
        TestServer.idleUntil(() -> goodsList.getChildCount() > 0);
        // Child 1 of group 0 is mapped to its flat position to find its row, and its plus button
        // adds one item.
        goodsList.getChildAt(goodsList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)))
                .findViewById(R.id.plus_minus_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The goods action opens the goods-only confirm screen, which is built here from that
        // intent.
        goods.findViewById(R.id.goods_action).performClick();

        Intent toConfirm = shadowOf(goods).getNextStartedActivity();
        final ConfirmGoodOrderActivity confirm = Robolectric.buildActivity(ConfirmGoodOrderActivity.class, toConfirm).setup().get();
        // The total appears only after the server has priced the order.
        TestServer.idleUntil(() -> confirm.totalText.length() > 0);
        assertEquals("影院1001\n可乐(中杯) ×1", confirm.ticketInfoText.getText().toString());
        assertEquals("实付 ￥9", confirm.totalText.getText().toString());
    }

    private static ExpandableListView open(Intent intent) throws Exception {
        // Callers pass intents without a component, so the class is set here.
        intent.setClass(RuntimeEnvironment.getApplication(), SelectCinemaShowListActivity.class);
        SelectCinemaShowListActivity activity = Robolectric.buildActivity(SelectCinemaShowListActivity.class, intent).setup().get();
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.listview_show);
        TestServer.idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** The rows shown: a group's date tag and cinema, or a show's time (without the date). */
    private static List<String> rows(ExpandableListView list) {
        List<String> rows = new ArrayList<>();
        // Only laid-out rows are children; the tall h1000dp screen set on the class lets every row
        // of these lists be laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView catalog = (TextView) row.findViewById(R.id.tv_catalog);
            if (catalog != null) {
                // Header text is split at its spaces, and only the leading date tag is kept.
                String tag = catalog.getText().toString().split(" ")[0];
                rows.add(tag + " " + ((TextView) row.findViewById(R.id.tv_cinema_name)).getText());
            } else {
                String time = ((TextView) row.findViewById(R.id.tv_show_time)).getText().toString();
                // Show text is cut after its first space, which drops the leading date.
                rows.add(time.substring(time.indexOf(' ') + 1));
            }
        }
        return rows;
    }

    /**
     * Builds a CinemaVo with only an id and a name, which is enough for the show list; the goods
     * test uses GoodsTestSupport.cinema instead.
     */
    private static CinemaVo cinema(String id, String name) {
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = id;
        mo.cinemaName = name;
        return new CinemaVo(mo);
    }
}
