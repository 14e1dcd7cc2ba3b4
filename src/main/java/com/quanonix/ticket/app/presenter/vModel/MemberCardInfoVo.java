package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.MemberCardMo;

import java.io.Serializable;

/**
 * The information of one member card, as the member card screen shows it.
 */
public class MemberCardInfoVo extends BaseVo<MemberCardMo> implements Serializable {

    public MemberCardInfoVo(MemberCardMo mo) {
        super(mo);
    }
}
