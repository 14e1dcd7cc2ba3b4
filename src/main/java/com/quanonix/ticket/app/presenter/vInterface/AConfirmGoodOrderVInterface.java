/*
 * Declares the calls a presenter makes on the goods-only confirm screen: filling the phone, notes,
 * privilege, goods and price rows, offering pay tools and a member-card password prompt, reporting
 * the checks that stop an order, and moving to other screens with a Bundle. MvpView, Mosby's
 * marker interface, adds no methods, so every call the presenter needs is declared here.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.content.Context;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;

import java.util.List;

/**
 * The goods-only confirm screen; arguments as in AConfirmOrderVInterface.
 */
public interface AConfirmGoodOrderVInterface extends MvpView {
    Context getContext();

    void updatePhoneNum(String phone);

    String getPhoneNum();

    /**
     * Unlike the ticket confirm screen, which takes one String, the notes arrive here as a list of
     * lines.
     */
    void updateAttentionBuyDetail(List<String> lines, boolean show);

    void showCanRefund(boolean refundable);

    void loadingPayInfo();

    void cancelLoading();

    void payInfoFail(String msg);

    void updatePrivilegeItem(String text, int status);

    void updateGoodsInfo(String firstName, int count, int status);

    void updateGoodsDetail(String cinemaName, List<GoodVo> goods, int consumeTm, String pointDiscount, int type);

    /**
     * Carries no ticket part; goodsCost stands where the ticket screen's price row has ticketCost.
     */
    void updateGoodsPrice(String originalPrice, int consumeTm, String goodsCost, String pointDiscount, int type, int status);

    void updateTotalPrice(String totalText, int status);

    void changeEnsureText(boolean free);

    /**
     * Same shape as the ticket confirm screen's selector, so one presenter helper can feed either
     * screen.
     */
    void showPayToolSelector(String totalPrice, int consumeTimes, String pointDiscount, int type, List<PayToolVo> payTools, int selected);

    void refreshPayToolSelect(int position);

    void showInputMemberCardPassDialog(String cardNumber);

    void hasNoPhone();

    void hasNoPrivilege();

    void hasNoPayMethod();

    void illegalValue();

    void notEnoughMoney(String balance, String totalPrice);

    void changePayMethod();

    /**
     * Declared only here, not on the ticket confirm screen.
     */
    void cantRecharge();

    void ordering();

    void payFail(String msg);

    void createTicketOrderFail(String msg);

    void gotoSelectPrivilege(Bundle bundle);

    /**
     * Declared only here; the ticket confirm screen has no bind target.
     */
    void gotoBind(Bundle bundle);

    void goMemberCardRechargeView(Bundle bundle);

    void gotoSuccess(Bundle bundle);

    void gotoMyOrderDetail(Bundle bundle);

    void justBack();
}
