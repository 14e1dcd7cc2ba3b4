/*
 * Declares the seat calls: a show's seat map, locking seats and releasing a lock. Each answers
 * through a callback and is tagged with a request id for cancel.
 */
package com.quanonix.ticket.biz.service;

import com.alipics.movie.seat.model.FlagSeatMap;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

/**
 * 选座：场次的座位图、锁座与释放锁座。requestId 标识请求，cancel(requestId) 丢弃其尚未送达的结果。
 */
public interface SeatService {

    void getSeatMap(int requestId, String cinemaLinkId, String scheduleId, String hallId, ShawshankCallback<FlagSeatMap> callback);

    /**
     * seatIds 以"|"分隔。
     */
    void lockSeats(int requestId, String cinemaLinkId, String scheduleId, String seatIds, ShawshankCallback<LockSeatsMo> callback);

    /**
     * Releasing takes the lock order id, not the cinema, show and seats that were passed to
     * lockSeats.
     */
    void unlockSeats(int requestId, String lockOrderId, ShawshankCallback<BaseMo> callback);

    void cancel(int requestId);
}
