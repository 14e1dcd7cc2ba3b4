/*
 * Declares the calls a presenter makes on the goods list screen: loading and showing the
 * categories, the lock countdown, selection refreshes with totals and a tip, the refusals when too
 * much is picked, and the next screen with a Bundle. Both seatCount arguments use the same count,
 * -1 when seats are not limited.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.List;

/**
 * 卖品列表界面（GoodListPresenter 的视图）。价格为分；seatCount 为锁定的座位数，不限座位时为 -1。
 */
public interface AGoodListVInterface extends MvpView {

    void loadingPosList();

    void loadPosListSuccess(List<GoodCategoryVo> categories, int seatCount);

    void showNoData();

    void loadPosListFail(String message);

    void setPosBuyText(String text);

    /**
     * 锁座剩余时间（毫秒）的倒计时。
     */
    void startCountDownTime(long timeLeft);

    /**
     * 需要锁座却没有锁座。
     */
    void illegal();

    void loginCancel(Bundle bundle);

    void justBack();

    /**
     * position、itemPos 为变化的分类与卖品，-1 为整体刷新；isAdd 为点击加号的加选（默认选中与减选时为 false）。
     */
    void refreshSelectPos(int position, int itemPos, String totalPrice, List<GoodCategoryVo> categories, int normalCount,
                          int privilegeCount, String tip, boolean canBuy, boolean isAdd, int seatCount);

    /**
     * Carries a tip, while the two selectTooMuch calls below take none.
     */
    void cantGoToNext(String tip);

    void selectTooMuch();

    void selectTooMuchPrivilege();

    void showSelectGroupPackage(GoodVo goodVo);

    /**
     * Returns to seat selection with a Bundle, as the two pay targets below do.
     */
    void backToSeat(Bundle bundle);

    /**
     * 只买卖品的支付（201）。
     */
    void gotoGoodsPay(Bundle bundle);

    /**
     * 影票加卖品的支付（202）。
     */
    void gotoMixPay(Bundle bundle);
}
