package com.quanonix.ticket.biz.model;

import java.io.Serializable;

/**
 * The signed-in account. Serializable because AccountVo is handed on in a bundle.
 */
public class AccountMo implements Serializable {
    public String nickname;//昵称
    public String mobile;//手机号
}
