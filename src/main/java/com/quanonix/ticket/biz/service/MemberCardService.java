package com.quanonix.ticket.biz.service;

import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

import java.util.List;

/**
 * The signed-in user's member cards: those bound at a cinema, one card, binding a card with its
 * password, and recharging (paid by a third party).
 */
public interface MemberCardService {

    void getMemberCards(int requestId, String cinemaLinkId, ServiceCallback<List<MemberCardMo>> callback);

    void getMemberCardInfo(int requestId, String cardNumber, ServiceCallback<MemberCardMo> callback);

    void bindMemberCard(int requestId, String cinemaLinkId, String cardNumber, String password, ServiceCallback<MemberCardMo> callback);

    void recharge(int requestId, String cardNumber, String amount, ServiceCallback<MemberCardMo> callback);

    void cancel(int requestId);
}
