package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.PayToolMo;

import java.io.Serializable;

/**
 * One way to pay the rest of an order: a pay tool from the server, or one of the user's member
 * cards paying from its balance (platform type "CARD").
 */
public class PayToolVo implements Serializable {

    static final String PLATFORM_CARD = "CARD";

    private String payToolId;
    private String payToolName;
    private String payToolPlatformType;
    private boolean canUse;
    private MemberCardVo memberCardVo;

    public PayToolVo(PayToolMo mo) {
        this.payToolId = mo.payToolId;
        this.payToolName = mo.payToolName;
        this.payToolPlatformType = mo.payToolPlatformType;
        this.canUse = mo.canUse;
    }

    /**
     * A member card as a pay tool; it can be chosen when the card can pay the order.
     */
    public PayToolVo(MemberCardVo card) {
        this.payToolId = PLATFORM_CARD;
        this.payToolPlatformType = PLATFORM_CARD;
        this.canUse = card.getCanMemberCardPay();
        this.memberCardVo = card;
    }

    public String getPayToolId() {
        return payToolId;
    }

    /**
     * The tool's name; null for a member card (its card describes it).
     */
    public String getPayToolName() {
        return payToolName;
    }

    public String getPayToolPlatformType() {
        return payToolPlatformType;
    }

    public boolean isCanUse() {
        return canUse;
    }

    /**
     * The card of a "CARD" tool; null for the other tools.
     */
    public MemberCardVo getMemberCardVo() {
        return memberCardVo;
    }
}
