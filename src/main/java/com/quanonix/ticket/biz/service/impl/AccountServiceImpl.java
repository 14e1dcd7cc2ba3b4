/*
 * Implements AccountService by handing each call to ShawshankClient.send with the caller's tag, a
 * request object and the class the answer is parsed into; cancel passes the same tag to
 * ShawshankClient.cancel.
 */
package com.quanonix.ticket.biz.service.impl;

import com.quanonix.ticket.biz.model.AccountMo;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.request.GetUserInfoRequest;
import com.quanonix.ticket.biz.request.ModifyPasswordRequest;
import com.quanonix.ticket.biz.requestMo.BindPhoneRequestMo;
import com.quanonix.ticket.biz.requestMo.UpdateUserRequest;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

public class AccountServiceImpl implements AccountService {

    @Override
    public void getUserInfo(int tag, ShawshankCallback<AccountMo> callback) {
        ShawshankClient.send(tag, new GetUserInfoRequest(), AccountMo.class, callback);
    }

    @Override
    public void updateUser(int tag, UpdateUserRequest request, ShawshankCallback<BaseMo> callback) {
        // The caller's request goes out as given; only bindPhone unwraps a request model first.
        ShawshankClient.send(tag, request, BaseMo.class, callback);
    }

    @Override
    public void modifyPassword(int tag, String oldPassword, String newPassword, ShawshankCallback<BaseMo> callback) {
        // Both passwords go into one ModifyPasswordRequest, and the answer is parsed as BaseMo.
        ShawshankClient.send(tag, new ModifyPasswordRequest(oldPassword, newPassword), BaseMo.class, callback);
    }

    @Override
    public void bindPhone(int tag, BindPhoneRequestMo requestMo, ShawshankCallback<BaseMo> callback) {
        // requestMo must not be null, because the result of its getRequest() is what gets sent.
        ShawshankClient.send(tag, requestMo.getRequest(), BaseMo.class, callback);
    }

    @Override
    public void cancel(int tag) {
        ShawshankClient.cancel(tag);
    }
}
