/*
 * Holds a seat lock's answer: its lock order and remaining time.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * 锁座的结果：锁座订单与其保留的时间。
 */
public class LockSeatsMo extends BaseMo implements Serializable {
    public String lockOrderId;//锁座订单号
    public long timeLeft;//锁座剩余时间（毫秒）
}
