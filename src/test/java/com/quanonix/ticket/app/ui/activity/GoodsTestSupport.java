package com.quanonix.ticket.app.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanonix.stub.server.TicketServer;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.common.preference.PreferenceUtil;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared by the seat and goods screen tests: the ticket server on a free port, the cinema and show
 * the show list hands over, and idling the main looper until an answer arrived.
 */
final class GoodsTestSupport {

    private GoodsTestSupport() {
    }

    static TicketServer startServer() throws IOException {
        TicketServer server = TicketServer.start(0);
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), ShawshankClient.BASE_URL_KEY,
                "http://127.0.0.1:" + server.getPort() + "/");
        return server;
    }

    static CinemaVo cinema(String cinemaLinkId, String goodsFlag) {
        CinemaMo mo = new CinemaMo();
        mo.cinemaLinkId = cinemaLinkId;
        mo.cinemaName = "影院" + cinemaLinkId;
        mo.goodsFlag = goodsFlag;
        return new CinemaVo(mo);
    }

    /** Show s1: cinema 1001, film f101, hall h1. */
    static ScheduleVo schedule() {
        ScheduleMo mo = new ScheduleMo();
        mo.scheduleId = "s1";
        mo.filmId = "f101";
        mo.filmName = "影片一";
        mo.hallId = "h1";
        mo.hallName = "1号厅";
        mo.showTime = "19:30";
        return new ScheduleVo(mo);
    }

    /** Runs the main looper (time moving on by 10 ms steps) until done holds, at most about 10 s. */
    static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue("no answer arrived", done.call());
    }
}
