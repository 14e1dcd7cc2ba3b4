/*
 * Declares the calls a presenter makes on the ticket confirm screen: the phone, the time left,
 * ticket info, the privilege, ticket and goods price rows, the pay tool selector, the checks that
 * stop an order, and the screens reached with a Bundle. MvpView adds no methods of its own, so the
 * presenter reaches the screen only through these.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.content.Context;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;

import java.util.List;

/**
 * The ticket confirm screen (tickets, with goods or not). Prices are cents as strings; the last
 * argument of the update methods is 100 for a row with data, 200 for an empty row; type is
 * 401/402/403 (count card, points card, other).
 */
public interface AConfirmOrderVInterface extends MvpView {
    Context getContext();

    void updatePhoneNum(String phone);

    String getPhoneNum();

    /**
     * Only this screen, not the goods-only one, shows a time left.
     */
    void updateTimeLeft(long timeLeft);

    void updateTicketInfo(TicketOrderInfoVo ticketInfo);

    /**
     * One String here, where the goods-only screen takes a list of lines.
     */
    void updateAttentionBuyDetail(String detail, boolean show);

    void showCanRefund(boolean refundable);

    void loadingPayInfo();

    void cancelLoading();

    void payInfoFail(String msg);

    void updatePrivilegeItem(String text, int status);

    void updateTicketPrice(String originalPrice, int consumeTm, String ticketCost, String pointDiscount, int type, int status);

    /**
     * Unlike the goods-only screen, which takes a goodsCost string, the goods row here is built
     * from normalCount and categoryCount.
     */
    void updateGoodsPrice(String originalPrice, int consumeTm, int normalCount, int categoryCount, String pointDiscount, int type, int status);

    void updateTotalPrice(String totalText, int status);

    void changeEnsureText(boolean free);

    /**
     * The only update call that hands over a PrivilegeVo itself rather than just its text.
     */
    void showOrderDetail(PrivilegeVo privilege, String title, String text, int consumeTm, String pointDiscount, int type, int status);

    void showPayToolSelector(String totalPrice, int consumeTimes, String pointDiscount, int type, List<PayToolVo> payTools, int selected);

    void refreshPayToolSelect(int position);

    void showInputMemberCardPassDialog(String cardNumber);

    void hasNoPhone();

    void hasNoPrivilege();

    void hasNoPayMethod();

    void illegalValue();

    void notEnoughMoney(String balance, String totalPrice);

    void changePayMethod();

    void ordering();

    void payFail(String msg);

    void createTicketOrderFail(String msg);

    void gotoSelectPrivilege(Bundle bundle);

    void goMemberCardRechargeView(Bundle bundle);

    void gotoSelectSeatActivity(Bundle bundle);

    void gotoSuccess(Bundle bundle);

    void gotoMyOrderDetail(Bundle bundle);

    /**
     * Takes a Bundle, like the goto calls, rather than returning with nothing.
     */
    void loginCancel(Bundle bundle);

    /**
     * A second back path beside justBack; the presenter picks one.
     */
    void backShouldCancelTimer();

    void justBack();
}
