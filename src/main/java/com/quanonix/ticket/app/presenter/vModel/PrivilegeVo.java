package com.quanonix.ticket.app.presenter.vModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One privilege of the order with the prices it gives: a member card's price (getCardInfo), an
 * activity (getActivityInfo), or none (privilege id "PRIVILEGE_NONE_", the first of the list,
 * whose prices are the original ones). Amounts are cents as strings. The observable fields are
 * the row of the privilege list; the discount texts are in brackets, e.g. "(-￥10)".
 */
public class PrivilegeVo extends BaseObservable implements Serializable {

    private static final String PRIVILEGE_NONE = "PRIVILEGE_NONE_";

    private PayInfoMo.PrivilegeMo mo;
    private MemberCardVo cardInfo;
    private ActivityInfo activityInfo;
    private ArrayList<TicketOrderInfoVo> ticketInfos;
    private ArrayList<GoodVo> goodsInfos;

    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean notUsePrivilege = new ObservableBoolean(false);
    public ObservableField<String> privilegeName = new ObservableField<>();
    public ObservableField<String> discountPrice = new ObservableField<>();
    /*积分抵扣金额，仅积分卡优惠有，否则为空*/
    public ObservableField<String> pointDiscountPrice = new ObservableField<>();
    public ObservableField<String> paytoolOnly = new ObservableField<>();

    public PrivilegeVo(PayInfoMo.PrivilegeMo mo) {
        this.mo = mo;
        if (mo.cardInfo != null) {
            cardInfo = new MemberCardVo(mo.cardInfo);
        }
        if (mo.activityInfo != null) {
            activityInfo = new ActivityInfo(mo.activityInfo);
        }
        if (mo.ticketInfos != null) {
            ticketInfos = new ArrayList<>();
            for (int i = 0; i < mo.ticketInfos.size(); i++) {
                ticketInfos.add(new TicketOrderInfoVo(mo.ticketInfos.get(i)));
            }
        }
        if (mo.goodsInfos != null) {
            goodsInfos = new ArrayList<>();
            for (int i = 0; i < mo.goodsInfos.size(); i++) {
                goodsInfos.add(new GoodVo(mo.goodsInfos.get(i), GoodsMo.Category.TYPE_NORMAL, i == mo.goodsInfos.size() - 1));
            }
        }

        String money = TicketBaseApplication.getInstance().getString(R.string.money);
        notUsePrivilege.set(PRIVILEGE_NONE.equals(mo.privilegeId));
        privilegeName.set(mo.privilegeName);
        discountPrice.set("(-" + money + PriceCalculator.getInstance().formatDoubleString(mo.discountPrice) + ")");
        if (!CollectionUtils.getInstance().isEmpty(mo.pointDiscountPrice)) {
            pointDiscountPrice.set("(-" + money + PriceCalculator.getInstance().formatDoubleString(mo.pointDiscountPrice) + ")");
        }
        paytoolOnly.set(mo.paytoolOnly);
    }

    public String getPrivilegeId() {
        return mo.privilegeId;
    }

    public String getPrivilegeDescription() {
        return mo.privilegeDescription;
    }

    /**
     * What the whole order costs with this privilege.
     */
    public String getPrivilegeTotalPrice() {
        return mo.privilegeTotalPrice;
    }

    public String getOriginalTicketTotalPrice() {
        return mo.originalTicketTotalPrice;
    }

    public String getTicketCost() {
        return mo.ticketCost;
    }

    public String getOriginalGoodsTotalPrice() {
        return mo.originalGoodsTotalPrice;
    }

    public String getGoodsCost() {
        return mo.goodsCost;
    }

    /**
     * The card of a member card privilege, or null.
     */
    public MemberCardVo getCardInfo() {
        return cardInfo;
    }

    /**
     * The activity of an activity privilege, or null.
     */
    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    /**
     * The tickets, or null when the order has none.
     */
    public List<TicketOrderInfoVo> getTicketInfos() {
        return ticketInfos;
    }

    /**
     * The goods with their counts, or null when the order has none.
     */
    public List<GoodVo> getGoodsInfos() {
        return goodsInfos;
    }

    /**
     * The activity behind an activity privilege.
     */
    public static class ActivityInfo implements Serializable {

        private PayInfoMo.ActivityMo mo;

        ActivityInfo(PayInfoMo.ActivityMo mo) {
            this.mo = mo;
        }

        /**
         * Who the activity is for; shown as the privilege's name.
         */
        public String getTargetUser() {
            return mo.targetUser;
        }

        /**
         * The pay method the activity requires ("CARD" for any member card), or empty.
         */
        public String getPayMethod() {
            return mo.payMethod;
        }
    }
}
