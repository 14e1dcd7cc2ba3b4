/*
 * Describes a phone-binding call for the signed-in account. It holds the API name, version and
 * login flag, plus the fields it sends.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * 绑定手机号：手机号、验证码、国家/地区区号（如 "86"）。
 */
public class BindPhoneRequest extends BaseRequest {

    public String API_NAME = "ykse.user.bindMobile";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;

    public String mobile;
    public String code;
    public String mobileCountryCode;
}
