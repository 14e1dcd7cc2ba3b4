package com.quanonix.ticket.app.presenter.vModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.ScheduleMo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * A cinema's nearest shows in the show list: at most five entries, the fifth a "more" entry when
 * a sixth usable show exists; missing (null) shows skipped; each entry carries the cinema's date.
 */
public class CinemaVoTest {

    @Test
    public void atMostFiveEntriesTheLastOneMoreWhenThereAreFurtherShows() {
        CinemaVo cinema = cinemaWith(7);
        cinema.date = "2026-12-16";

        cinema.classifyCinemaSchedule();

        List<ScheduleVo> entries = cinema.getScheduleVoList();
        assertEquals(5, entries.size());
        assertEquals("s3", entries.get(3).getScheduleId());
        assertTrue(entries.get(4).isMoreSchedule());
        assertNull(entries.get(4).getMo());
        assertEquals("2026-12-16 10:00", entries.get(0).getShowTime());
        assertEquals("2026-12-16", entries.get(4).date);
    }

    @Test
    public void fiveUsableShowsAreAllKept() {
        CinemaVo cinema = cinemaWith(5);

        cinema.classifyCinemaSchedule();

        assertEquals(5, cinema.getScheduleVoList().size());
        assertFalse(cinema.getScheduleVoList().get(4).isMoreSchedule());
        assertEquals("10:00", cinema.getScheduleVoList().get(0).getShowTime());
    }

    /** count usable shows s0.., after a missing one. */
    private static CinemaVo cinemaWith(int count) {
        CinemaMo mo = new CinemaMo();
        mo.nearestSchedules = new ArrayList<>();
        mo.nearestSchedules.add(null);
        for (int i = 0; i < count; i++) {
            ScheduleMo schedule = new ScheduleMo();
            schedule.scheduleId = "s" + i;
            schedule.showTime = (10 + i) + ":00";
            mo.nearestSchedules.add(schedule);
        }
        return new CinemaVo(mo);
    }
}
