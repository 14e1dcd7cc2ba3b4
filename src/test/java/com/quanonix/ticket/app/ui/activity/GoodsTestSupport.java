package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.ScheduleMo;

/**
 * Shared by the seat, goods and pay screen tests: the cinema and show the show list hands over.
 */
final class GoodsTestSupport {

    private GoodsTestSupport() {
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
        mo.scheduleKey = "k1";
        mo.filmId = "f101";
        mo.filmName = "星河远航";
        mo.hallId = "h1";
        mo.hallName = "1号厅";
        mo.showTime = "19:30";
        return new ScheduleVo(mo);
    }
}
