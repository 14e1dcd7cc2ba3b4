/*
 * Implements SeatService by building one request object per call from its ids and sending it with
 * ShawshankClient.send, parsing the answer into FlagSeatMap, LockSeatsMo or BaseMo; cancel passes
 * the id to ShawshankClient.cancel.
 */
package com.quanonix.ticket.biz.service.impl;

import com.alipics.movie.seat.model.FlagSeatMap;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.LockSeatsMo;
import com.quanonix.ticket.biz.request.GetSeatMapRequest;
import com.quanonix.ticket.biz.request.LockSeatsRequest;
import com.quanonix.ticket.biz.request.UnlockSeatsRequest;
import com.quanonix.ticket.biz.service.SeatService;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

public class SeatServiceImpl implements SeatService {

    @Override
    public void getSeatMap(int requestId, String cinemaLinkId, String scheduleId, String hallId, ShawshankCallback<FlagSeatMap> callback) {
        // The answer is parsed straight into the seat-map model FlagSeatMap.
        ShawshankClient.send(requestId, new GetSeatMapRequest(cinemaLinkId, scheduleId, hallId), FlagSeatMap.class, callback);
    }

    @Override
    public void lockSeats(int requestId, String cinemaLinkId, String scheduleId, String seatIds, ShawshankCallback<LockSeatsMo> callback) {
        // seatIds stays one "|"-separated string and is not split here.
        ShawshankClient.send(requestId, new LockSeatsRequest(cinemaLinkId, scheduleId, seatIds), LockSeatsMo.class, callback);
    }

    @Override
    public void unlockSeats(int requestId, String lockOrderId, ShawshankCallback<BaseMo> callback) {
        // Only the lock order id is sent.
        ShawshankClient.send(requestId, new UnlockSeatsRequest(lockOrderId), BaseMo.class, callback);
    }

    @Override
    public void cancel(int requestId) {
        ShawshankClient.cancel(requestId);
    }
}
