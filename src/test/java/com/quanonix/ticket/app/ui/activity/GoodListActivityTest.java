package com.quanonix.ticket.app.ui.activity;

import static com.quanonix.ticket.app.ui.activity.GoodsTestSupport.cinema;
import static com.quanonix.ticket.testing.TestServer.idleUntil;
import static com.quanonix.ticket.app.ui.activity.GoodsTestSupport.schedule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.R;
import com.quanonix.ticket.testing.TestServer;
import com.quanonix.ticket.app.presenter.biz.GoodsOnlyBiz;
import com.quanonix.ticket.app.presenter.biz.SeatGoodsBiz;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The goods list on GoodListPresenter for cinema 1001, its goodsBiz named by the
 * giveGoodsServiceName extra: goods alone pay with 201, goods with locked seats with 202.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GoodListActivityTest {

    private TicketServer server;
    private GoodListActivity activity;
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
    public void goodsAloneGoToTheGoodsPayPage() throws Exception {
        open(new Intent().putExtra("giveGoodsServiceName", GoodsOnlyBiz.class.getName()));
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("确定", text(R.id.good_list_buy));
        activity.findViewById(R.id.good_list_buy).performClick();
        assertEquals("请选择卖品", ShadowToast.getTextOfLatestToast());

        plus(0, 0);
        plus(0, 0);
        assertEquals("合计：￥40", text(R.id.good_list_total));
        activity.findViewById(R.id.good_list_buy).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmGoodOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g101-2", next.getStringExtra("goodsParas"));
        assertEquals("1001", ((com.quanonix.ticket.app.presenter.vModel.CinemaVo) next.getSerializableExtra("selectCinema")).getCinemaLinkId());
    }

    @Test
    public void withLockedSeatsTheMixPayPageGetsTheLock() throws Exception {
        open(new Intent().putExtra("giveGoodsServiceName", SeatGoodsBiz.class.getName())
                .putExtra("schudele", schedule())
                .putExtra("lockSeatBack", new LockSeatsVo("L1", 600000, "h1-1-1", "1排1座")));
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals("不需要卖品", text(R.id.good_list_buy));
        assertTrue(text(R.id.good_list_tip).startsWith("已选1个座位  锁座剩余 9分"));
        // One seat: one privilege piece.
        plus(0, 0);
        plus(0, 0);
        assertEquals("优惠卖品已达到限购数量", ShadowToast.getTextOfLatestToast());
        assertEquals("选好了", text(R.id.good_list_buy));

        activity.findViewById(R.id.good_list_buy).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("L1", ((LockSeatsVo) next.getSerializableExtra("lockSeatBack")).getLockOrderId());
        assertEquals("s1", ((com.quanonix.ticket.app.presenter.vModel.ScheduleVo) next.getSerializableExtra("schudele")).getScheduleId());
        assertEquals("g101-1", next.getStringExtra("goodsParas"));
        assertNull(next.getStringExtra("goodsParamsJson"));
    }

    private void open(Intent extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodListActivity.class)
                .putExtras(extras).putExtra("selectCinema", cinema("1001", "Y"));
        activity = Robolectric.buildActivity(GoodListActivity.class, intent).setup().get();
        list = (ExpandableListView) activity.findViewById(R.id.good_list);
        idleUntil(() -> list.getChildCount() > 0);
    }

    private void plus(int group, int child) {
        View row = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
        row.findViewById(R.id.plus_minus_plus).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
