package com.quanonix.ticket.app.presenter.biz;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 随锁定的座位买卖品：要有未过期的锁座并倒计时，列出优惠卖品，不选卖品也可去支付（202）。
 */
public class SeatGoodsBiz implements GoodsBiz {

    @Override
    public boolean isSeatCountLimited() {
        return true;
    }

    @Override
    public String getNoSelectionBuyText() {
        return TicketBaseApplication.getResString(R.string.not_need_goods);
    }

    @Override
    public String getSelectionBuyText() {
        return TicketBaseApplication.getResString(R.string.select_good_ready);
    }

    @Override
    public boolean needLockSeats() {
        return true;
    }

    @Override
    public boolean needCountDown() {
        return true;
    }

    @Override
    public int getLoginCancelAction() {
        return 301;
    }

    @Override
    public boolean getListConfig() {
        return true;
    }

    @Override
    public boolean isBuyEnabled() {
        return true;
    }

    @Override
    public HashMap<String, Object> checkCanGoToNext(ArrayList<GoodVo> selectedGoods) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("canGoToNext", true);
        return result;
    }

    @Override
    public int getPayType() {
        return 202;
    }
}
