package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.AccountMo;

import java.io.Serializable;

/**
 * The signed-in account; handed to the nickname screen in the "accountVo" extra.
 */
public class AccountVo extends BaseVo<AccountMo> implements Serializable {

    public AccountVo(AccountMo mo) {
        super(mo);
    }

    public String getNickname() {
        return mo.nickname;
    }

    public void setNickname(String nickname) {
        mo.nickname = nickname;
    }

    public String getMobile() {
        return mo.mobile;
    }
}
