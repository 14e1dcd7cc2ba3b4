/*
 * Wraps one date's schedules and, in the constructor, turns them into ScheduleVo objects stamped
 * with that date. Unlike the CinemaVo preview, it keeps every non-empty schedule, with no
 * five-entry cap or "more" placeholder.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.DateSchedulesMo;
import com.quanonix.ticket.biz.model.ScheduleMo;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DateSchedulesVo extends BaseVo<DateSchedulesMo> implements Serializable {

    public DateSchedulesVo(DateSchedulesMo mo) {
        super(mo);
        classifyDateSchedule();
    }

    private List<ScheduleVo> scheduleVoList;

    /**
     * If mo or its schedules fail the isEmpty check, the list stays unchanged, which is null after
     * construction. Otherwise each call rebuilds it from scratch.
     */
    public void classifyDateSchedule() {
        if (CollectionUtils.getInstance().isEmpty(mo) || CollectionUtils.getInstance().isEmpty(mo.schedules)) {
            return;
        }
        scheduleVoList = new ArrayList<>();
        for (ScheduleMo scheduleMo : mo.schedules) {
            if (CollectionUtils.getInstance().isEmpty(scheduleMo)) {
                continue;
            }
            ScheduleVo scheduleVo = new ScheduleVo(scheduleMo);
            scheduleVo.date = getDate();
            scheduleVoList.add(scheduleVo);
        }
    }

    public String getDateTags() {
        return mo.dateTag;
    }

    public String getDate() {
        return mo.date;
    }

    public List<ScheduleVo> getScheduleVoList() {
        return scheduleVoList;
    }
}
