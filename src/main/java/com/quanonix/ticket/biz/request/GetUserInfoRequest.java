/*
 * Requests the signed-in account's info. It carries no parameters, only the login flag.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * 读取当前登录账户。
 */
public class GetUserInfoRequest extends BaseRequest {

    public String API_NAME = "ykse.user.getUserInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
