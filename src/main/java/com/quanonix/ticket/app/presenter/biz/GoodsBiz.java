/*
 * Describes one way of buying goods and how the goods list screen behaves for it. Fixed answers
 * shape the buttons, seat locking, countdown, list contents and payment type, and a check on the
 * chosen goods runs before moving on to payment.
 */
package com.quanonix.ticket.app.presenter.biz;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 卖品列表的一种买法（只买卖品，或随锁定的座位一起买），由 BaseListPresenter 按类名建立。
 */
public interface GoodsBiz {

    /**
     * 是否按锁定的座位数限购。
     */
    boolean isSeatCountLimited();

    String getNoSelectionBuyText();

    String getSelectionBuyText();

    boolean needLockSeats();

    boolean needCountDown();

    /**
     * 取消登录后的去向：301 回影院（带影片），302 返回上一页。
     */
    int getLoginCancelAction();

    /**
     * GoodsListVo 的第二个参数：是否列出优惠卖品。
     */
    boolean getListConfig();

    boolean isBuyEnabled();

    /**
     * canGoToNext（Boolean）能否去支付；不能时 canNotGoToNextTip（String）为提示。
     */
    HashMap<String, Object> checkCanGoToNext(ArrayList<GoodVo> selectedGoods);

    /**
     * 201 只买卖品的支付，202 影票加卖品的支付。
     */
    int getPayType();
}
