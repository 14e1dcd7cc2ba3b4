package com.quanonix.ticket.app.presenter.vModel;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The result of locking seats: the lock order and the seats it holds, until the lock ends.
 * Travels from the seat screen to the goods and confirm screens as the extra "lockSeatBack".
 */
public class LockSeatsVo implements Serializable {
    public String lockOrderId;//锁座订单号
    public long endTime;//锁座结束的时刻（本机时间，毫秒）
    public String selectedSeatIds;//座位编码，以"|"分隔
    public String selectedSeatNames;//座位名称

    /**
     * timeLeft is the lock's remaining time in milliseconds as the server answers it.
     */
    public LockSeatsVo(String lockOrderId, long timeLeft, String selectedSeatIds, String selectedSeatNames) {
        this.lockOrderId = lockOrderId;
        this.endTime = System.currentTimeMillis() + timeLeft;
        this.selectedSeatIds = selectedSeatIds;
        this.selectedSeatNames = selectedSeatNames;
    }

    public String getLockOrderId() {
        return lockOrderId;
    }

    /**
     * Milliseconds left until the lock ends, now; 0 or less once it has ended.
     */
    public long getEndTime() {
        return endTime - System.currentTimeMillis();
    }

    /**
     * Number of locked seats: the ids in selectedSeatIds.
     */
    public int getSeatCount() {
        return TextUtils.isEmpty(selectedSeatIds) ? 0 : selectedSeatIds.split("\\|").length;
    }
}
