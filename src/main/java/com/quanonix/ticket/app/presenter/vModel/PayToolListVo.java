package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.PayToolMo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The pay tools of an order: the member cards (one "CARD" tool each) first, then the other tools
 * in the server's order. Each getter returns a new list of the tools that one privilege case
 * allows (see CouponPayHelper.selectPayTools).
 */
public class PayToolListVo implements Serializable {

    private static final String PLATFORM_GIFT_CARD = "GIFTCARD";
    private static final String PLATFORM_RIGHTS_CARD = "RIGHTSCARD";

    private ArrayList<PayToolVo> cardTools = new ArrayList<>();
    private ArrayList<PayToolVo> otherTools = new ArrayList<>();

    public PayToolListVo(List<PayToolMo> payTools, List<MemberCardVo> cards) {
        if (cards != null) {
            for (MemberCardVo card : cards) {
                cardTools.add(new PayToolVo(card));
            }
        }
        if (payTools != null) {
            for (PayToolMo payTool : payTools) {
                otherTools.add(new PayToolVo(payTool));
            }
        }
    }

    /**
     * Every tool but the member cards.
     */
    public List<PayToolVo> getListPayToolVo() {
        return new ArrayList<>(otherTools);
    }

    /**
     * Only the member cards.
     */
    public List<PayToolVo> getListPayToolAllCardVo() {
        return new ArrayList<>(cardTools);
    }

    public List<PayToolVo> getListAllPayToolVo() {
        List<PayToolVo> tools = new ArrayList<>(cardTools);
        tools.addAll(otherTools);
        return tools;
    }

    /**
     * The card with this number, then every tool but the member cards.
     */
    public List<PayToolVo> getListPayToolOnlyCardAndOthersVo(String cardNumber) {
        List<PayToolVo> tools = getListPayToolOnlyCardVo(cardNumber);
        tools.addAll(otherTools);
        return tools;
    }

    /**
     * Only the card with this number; empty when the user has no such card.
     */
    public List<PayToolVo> getListPayToolOnlyCardVo(String cardNumber) {
        List<PayToolVo> tools = new ArrayList<>();
        for (PayToolVo tool : cardTools) {
            if (tool.getMemberCardVo().getCardNumber().equals(cardNumber)) {
                tools.add(tool);
            }
        }
        return tools;
    }

    /**
     * Every tool but gift cards and rights cards.
     */
    public List<PayToolVo> getListAllPayToolExceptGiftAndRightVo() {
        List<PayToolVo> tools = new ArrayList<>(cardTools);
        for (PayToolVo tool : otherTools) {
            if (!PLATFORM_GIFT_CARD.equals(tool.getPayToolPlatformType())
                    && !PLATFORM_RIGHTS_CARD.equals(tool.getPayToolPlatformType())) {
                tools.add(tool);
            }
        }
        return tools;
    }

    /**
     * The tools of one pay method (platform type), e.g. "ALIPAY".
     */
    public List<PayToolVo> getSinglePayMethodList(String payMethod) {
        List<PayToolVo> tools = new ArrayList<>();
        for (PayToolVo tool : otherTools) {
            if (payMethod.equals(tool.getPayToolPlatformType())) {
                tools.add(tool);
            }
        }
        return tools;
    }
}
