package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * The shows of one date.
 */
public class DateSchedulesMo implements Serializable {
    public String date;//日期 yyyy-MM-dd
    public String dateTag;//日期标签，如 今天、明天
    public List<ScheduleMo> schedules;
}
