package com.quanonix.ticket.app.presenter.vModel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;

import java.io.Serializable;

/**
 * A member card as the confirm and privilege screens use it: as a privilege's card, as a pay tool,
 * and as a row of the points list. The model is null for the "do not use points" row that PayInfoVo
 * puts first in the points list; only the texts, getDecription and getNeedToPay are read on it.
 */
public class MemberCardVo extends BaseObservable implements Serializable {

    private MemberCardMo mo;

    /**
     * Points payment of the card, from its credit: the amount the points take off ("-￥10"), the
     * points they cost, and what is left to pay ("￥20"). Null when the card has no credit.
     */
    public String discountPrice;
    public String payPoints;
    public String needToPayPrice;

    public ObservableBoolean selected = new ObservableBoolean(false);
    public ObservableBoolean notUseMemberCardPoint = new ObservableBoolean(false);

    /*密码在本次下单中已验证，无需再输入*/
    private boolean passIsUnExpired = false;
    /*记住已输入的密码*/
    private boolean rememberPass = false;

    public MemberCardVo(MemberCardMo mo) {
        this.mo = mo;
        if (mo != null && mo.credit != null) {
            String money = TicketBaseApplication.getInstance().getString(R.string.money);
            discountPrice = "-" + money + PriceCalculator.getInstance().formatDoubleString(mo.credit.discountPrice);
            payPoints = mo.credit.payPoints;
            needToPayPrice = money + PriceCalculator.getInstance().formatDoubleString(mo.credit.needToPay);
        }
    }

    public MemberCardMo getMo() {
        return mo;
    }

    public String getCardNumber() {
        return mo.cardNumber;
    }

    /**
     * "A" is the cinema-online grade: its privilege is paid with other tools.
     */
    public String getGradeType() {
        return mo.gradeType;
    }

    public String getCardCinemaLinkId() {
        return mo.cinemaLinkId;
    }

    public String getDecription() {
        return mo != null ? mo.description : null;
    }

    /**
     * Times left on a count card.
     */
    public int getConsumeTm() {
        return mo.consumeTm;
    }

    public String getPointDiscount() {
        return mo.pointDiscount;
    }

    /**
     * Balance in cents.
     */
    public String getBalance() {
        return mo.balance;
    }

    /**
     * "Y" when the card can be recharged.
     */
    public String getCanChargeFlg() {
        return mo.canChargeFlg;
    }

    /**
     * Whether the card can pay this order; a missing flag means it cannot.
     */
    public boolean getCanMemberCardPay() {
        return Boolean.TRUE.equals(mo.canMemberCardPay);
    }

    public boolean creditIsNotEmpty() {
        return mo != null && mo.credit != null;
    }

    /**
     * What is left to pay in cents after the points; null without credit.
     */
    public String getNeedToPay() {
        return creditIsNotEmpty() ? mo.credit.needToPay : null;
    }

    /**
     * The password goes into the model, which is sent with the order.
     */
    public void setPassword(String password) {
        mo.password = password;
    }

    public String getPassword() {
        return mo.password;
    }

    public boolean isPassIsUnExpired() {
        return passIsUnExpired;
    }

    public void setPassIsUnExpired(boolean passIsUnExpired) {
        this.passIsUnExpired = passIsUnExpired;
    }

    public void setRememberPass(boolean rememberPass) {
        this.rememberPass = rememberPass;
    }
}
