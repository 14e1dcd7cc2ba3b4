package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * A ticket-privilege tag (抢票标签) on a film in the film list.
 */
public class PrivilegeTagSimpleMo implements Serializable {
    public String tagName;//标签名称，如 特惠
    public String tagDesc;//标签说明
}
