package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A ticket activity on a film in the film list.
 */
public class ActivitySimpleMo implements Serializable {
    public String activityId;//活动编码
    public String activityTag;//活动类型 PRE_SALE 预售，GROUP_BUY 团购，DISCOUNT 降价
    public String activityTitle;//活动名称
    public String activityDesc;//活动说明
}
