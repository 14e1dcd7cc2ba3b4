package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The member card requests (MemberCardService), told apart by their API name.
 */
public class MemberCardRequest extends BaseRequest {
    public String API_NAME;
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String cinemaLinkId;
    public String cardNumber;
    public String password;
    public String amount;//充值金额（分）

    public MemberCardRequest(String apiName) {
        API_NAME = apiName;
    }
}
