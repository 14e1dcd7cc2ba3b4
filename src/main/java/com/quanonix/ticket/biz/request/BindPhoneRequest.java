package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Binds a mobile number to the account with its verification code.
 */
public class BindPhoneRequest extends BaseRequest {
    public String API_NAME = "ykse.user.bindPhone";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String mobile;
    public String code;
    public String mobileCountryCode;
}
