package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * The cinemas showing on one date.
 */
public class DateCinemasMo implements Serializable {
    public String date;//日期 yyyy-MM-dd
    public String dateTag;//日期标签，如 今天、明天
    public List<CinemaMo> cinemas;
}
