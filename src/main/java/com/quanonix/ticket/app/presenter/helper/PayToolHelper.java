package com.quanonix.ticket.app.presenter.helper;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.CollectionUtils;

/**
 * The kind of a privilege or pay tool by its member card: 401 a count card (times left), 402 a
 * points card (point discount), 403 anything else; and whether a card can pay an amount.
 */
public class PayToolHelper {

    public static final int TYPE_COUNT_CARD = 401;
    public static final int TYPE_POINT_CARD = 402;
    public static final int TYPE_OTHER = 403;

    private static final PayToolHelper INSTANCE = new PayToolHelper();

    private PayToolHelper() {
    }

    public static PayToolHelper getInstance() {
        return INSTANCE;
    }

    public int getPrivilegePayType(PrivilegeVo privilege) {
        return getCardType(privilege == null ? null : privilege.getCardInfo());
    }

    public int getPayToolType(PayToolVo payTool) {
        return getCardType(payTool == null ? null : payTool.getMemberCardVo());
    }

    private int getCardType(MemberCardVo card) {
        if (card == null || card.getMo() == null) {
            return TYPE_OTHER;
        }
        if (card.getConsumeTm() > 0) {
            return TYPE_COUNT_CARD;
        }
        if (!CollectionUtils.getInstance().isEmpty(card.getPointDiscount())) {
            return TYPE_POINT_CARD;
        }
        return TYPE_OTHER;
    }

    /**
     * A tool without a card always can; a card can when its balance covers the amount or it can be
     * recharged.
     */
    public boolean isCardUsable(long amount, MemberCardVo card) {
        return card == null || PriceCalculator.getInstance().parseLongOrDefault(card.getBalance()) >= amount
                || "Y".equals(card.getCanChargeFlg());
    }

    /**
     * The price text of a privilege: the amount in yuan, with the times taken from a count card or
     * the point discount of a points card.
     */
    public String formatPrivilegePrice(String totalPrice, long consumeTm, String pointDiscount, int type) {
        String text = TicketBaseApplication.getInstance().getString(R.string.money) + PriceCalculator.getInstance().formatDoubleString(totalPrice);
        if (type == TYPE_COUNT_CARD) {
            return text + TicketBaseApplication.getInstance().getString(R.string.pay_count_card, consumeTm);
        }
        if (type == TYPE_POINT_CARD) {
            return text + TicketBaseApplication.getInstance().getString(R.string.pay_point_card, pointDiscount);
        }
        return text;
    }
}
