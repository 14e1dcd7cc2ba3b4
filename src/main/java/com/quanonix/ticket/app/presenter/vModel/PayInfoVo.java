package com.quanonix.ticket.app.presenter.vModel;

import android.databinding.BaseObservable;

import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.PayInfoMo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pay info of an order being confirmed, passed between the confirm screen and the privilege
 * screen. The privileges keep the server's order (the "none" privilege first). The points list
 * starts with a "do not use points" row, selected, like the coupon list. The user's cards are
 * shared by getCards and the card pay tools, so a password entered for one holds for both.
 */
public class PayInfoVo extends BaseObservable implements Serializable {

    private static final String FLAG_YES = "Y";

    private boolean refundable;
    private boolean canUseVou;
    private boolean canUsePointCanUseCard;
    private ArrayList<PrivilegeVo> privileges = new ArrayList<>();
    private ArrayList<MemberCardVo> cards = new ArrayList<>();
    private ArrayList<MemberCardVo> pointCanUseCards = new ArrayList<>();
    private PayToolListVo payToolListVo;

    public PayInfoVo(PayInfoMo mo) {
        refundable = FLAG_YES.equals(mo.refundFlag);
        canUseVou = FLAG_YES.equals(mo.vouFlag);
        canUsePointCanUseCard = FLAG_YES.equals(mo.pointCardFlag);
        if (mo.privileges != null) {
            for (PayInfoMo.PrivilegeMo privilege : mo.privileges) {
                privileges.add(new PrivilegeVo(privilege));
            }
        }
        if (mo.cards != null) {
            for (MemberCardMo card : mo.cards) {
                cards.add(new MemberCardVo(card));
            }
        }
        MemberCardVo notUseCard = new MemberCardVo(null);
        notUseCard.notUseMemberCardPoint.set(true);
        notUseCard.selected.set(true);
        pointCanUseCards.add(notUseCard);
        if (mo.pointCanUseCards != null) {
            for (MemberCardMo card : mo.pointCanUseCards) {
                pointCanUseCards.add(new MemberCardVo(card));
            }
        }
        payToolListVo = new PayToolListVo(mo.payTools, cards);
    }

    public boolean isRefundable() {
        return refundable;
    }

    /**
     * Whether coupons can be used on this order.
     */
    public boolean canUseVou() {
        return canUseVou;
    }

    /**
     * Whether member card points can pay this order.
     */
    public boolean canUsePointCanUseCard() {
        return canUsePointCanUseCard;
    }

    public List<PrivilegeVo> getPrivileges() {
        return privileges;
    }

    /**
     * The user's member cards at this cinema.
     */
    public List<MemberCardVo> getCards() {
        return cards;
    }

    /**
     * The cards whose points can pay, after the "do not use points" row.
     */
    public List<MemberCardVo> getPointCanUseCards() {
        return pointCanUseCards;
    }

    public PayToolListVo getPayToolListVo() {
        return payToolListVo;
    }
}
