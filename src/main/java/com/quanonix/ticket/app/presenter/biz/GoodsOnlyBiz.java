package com.quanonix.ticket.app.presenter.biz;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.common.base.TicketBaseApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 只买卖品：没有座位，不列优惠卖品，至少选一件才能去支付（201）。
 */
public class GoodsOnlyBiz implements GoodsBiz {

    @Override
    public boolean isSeatCountLimited() {
        return false;
    }

    @Override
    public String getNoSelectionBuyText() {
        return TicketBaseApplication.getResString(R.string.ensure);
    }

    @Override
    public String getSelectionBuyText() {
        return TicketBaseApplication.getResString(R.string.ensure);
    }

    @Override
    public boolean needLockSeats() {
        return false;
    }

    @Override
    public boolean needCountDown() {
        return false;
    }

    @Override
    public int getLoginCancelAction() {
        return 302;
    }

    @Override
    public boolean getListConfig() {
        return false;
    }

    @Override
    public boolean isBuyEnabled() {
        return true;
    }

    @Override
    public HashMap<String, Object> checkCanGoToNext(ArrayList<GoodVo> selectedGoods) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("canGoToNext", !selectedGoods.isEmpty());
        result.put("canNotGoToNextTip", "请选择卖品");
        return result;
    }

    @Override
    public int getPayType() {
        return 201;
    }
}
