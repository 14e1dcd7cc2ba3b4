/*
 * Describes the release of a seat lock, named only by its lock order id. It needs a login.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class UnlockSeatsRequest extends BaseRequest {

    public String API_NAME = "ykse.seat.unlockSeats";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String lockOrderId;

    public UnlockSeatsRequest(String lockOrderId) {
        this.lockOrderId = lockOrderId;
    }
}
