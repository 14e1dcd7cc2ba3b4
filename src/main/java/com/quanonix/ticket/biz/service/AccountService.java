/*
 * Declares the account calls, each answering through a callback instead of a return value; the tag
 * given to a call is the one later passed to cancel to drop its pending answer.
 */
package com.quanonix.ticket.biz.service;

import com.quanonix.ticket.biz.model.AccountMo;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.BindPhoneRequestMo;
import com.quanonix.ticket.biz.requestMo.UpdateUserRequest;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

/**
 * 账户：读取、修改昵称、修改密码、绑定手机号。tag 标识请求，cancel(tag) 丢弃其尚未送达的结果。
 */
public interface AccountService {

    void getUserInfo(int tag, ShawshankCallback<AccountMo> callback);

    /**
     * updateUser and the two calls after it answer with a plain BaseMo, which carries no account
     * data back.
     */
    void updateUser(int tag, UpdateUserRequest request, ShawshankCallback<BaseMo> callback);

    void modifyPassword(int tag, String oldPassword, String newPassword, ShawshankCallback<BaseMo> callback);

    void bindPhone(int tag, BindPhoneRequestMo requestMo, ShawshankCallback<BaseMo> callback);

    void cancel(int tag);
}
