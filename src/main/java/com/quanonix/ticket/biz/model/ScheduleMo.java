package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * One show (场次). The day of the show is not in here: it is the date of the list holding it
 * (DateSchedulesMo.date), which ScheduleVo copies.
 */
public class ScheduleMo implements Serializable {
    public String scheduleId;//场次编码
    public String scheduleKey;//场次校验码，下单时与场次编码一起提交
    public String filmId;//影片编码
    public String filmName;//影片名称
    public String hallId;//影厅编码
    public String hallName;//影厅名称
    public String showTime;//开场时间 HH:mm
    public String filmLang;//影片语言
    public String filmVersion;//放映版本
}
