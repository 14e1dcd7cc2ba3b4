/*
 * Implements MemberCardService: every call builds a MemberCardRequest from its own string, fills
 * only the fields that call needs and sends it through ShawshankClient.send. The card list is
 * parsed through a TypeToken; every other answer is parsed as one MemberCardMo.
 */
package com.quanonix.ticket.biz.service.impl;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.request.MemberCardRequest;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import java.util.List;

public class MemberCardServiceImpl implements MemberCardService {

    @Override
    public void getMemberCards(int requestId, String cinemaLinkId, ServiceCallback<List<MemberCardMo>> callback) {
        MemberCardRequest request = new MemberCardRequest("ykse.card.getMemberCards");
        // Only cinemaLinkId is set; the other fields keep their defaults.
        request.cinemaLinkId = cinemaLinkId;
        // The anonymous TypeToken keeps the List<MemberCardMo> element type.
        ShawshankClient.send(requestId, request, new TypeToken<List<MemberCardMo>>() { }.getType(), callback);
    }

    @Override
    public void getMemberCardInfo(int requestId, String cardNumber, ServiceCallback<MemberCardMo> callback) {
        MemberCardRequest request = new MemberCardRequest("ykse.card.getMemberCardInfo");
        // One card is looked up by its number, and the answer is a single MemberCardMo.
        request.cardNumber = cardNumber;
        ShawshankClient.send(requestId, request, MemberCardMo.class, callback);
    }

    @Override
    public void bindMemberCard(int requestId, String cinemaLinkId, String cardNumber, String password, ServiceCallback<MemberCardMo> callback) {
        MemberCardRequest request = new MemberCardRequest("ykse.card.bindMemberCard");
        request.cinemaLinkId = cinemaLinkId;
        request.cardNumber = cardNumber;
        // The password travels in one request with the card and the cinema, and the bound card
        // comes back.
        request.password = password;
        ShawshankClient.send(requestId, request, MemberCardMo.class, callback);
    }

    @Override
    public void recharge(int requestId, String cardNumber, String amount, ServiceCallback<MemberCardMo> callback) {
        MemberCardRequest request = new MemberCardRequest("ykse.card.recharge");
        request.cardNumber = cardNumber;
        // amount is a String and is passed on without parsing or range checks.
        request.amount = amount;
        ShawshankClient.send(requestId, request, MemberCardMo.class, callback);
    }

    @Override
    public void cancel(int requestId) {
        ShawshankClient.cancel(requestId);
    }
}
