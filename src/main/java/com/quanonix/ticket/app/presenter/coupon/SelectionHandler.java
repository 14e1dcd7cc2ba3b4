package com.quanonix.ticket.app.presenter.coupon;

import com.quanonix.mvvm.binding.list.CouponList;
import com.quanonix.mvvm.binding.listener.CouponItemListener;
import com.quanonix.ticket.app.presenter.privilege.SelectorBase;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.common.util.CollectionUtils;

/**
 * Recomputes the discount for one clicked list. lastCalculator is that list's own selector and
 * must be non-null. calculator and nextCalculator may be null when their list is absent.
 */
class SelectionHandler implements CouponItemListener {
    final PayOrderPresenter presenter;
    final PayInfoVo payInfo;
    final CouponList nextList;
    final SelectorBase lastCalculator;
    final CouponList list;
    final int count;
    final SelectorBase nextCalculator;
    final SelectorBase calculator;
    final CouponList lastList;

    SelectionHandler(PayOrderPresenter p, SelectorBase c, CouponList l, PayInfoVo vo, int seatCount, SelectorBase c1, CouponList l1, SelectorBase c2, CouponList l2) {
        this.presenter = p;
        this.calculator = c;
        this.list = l;
        this.payInfo = vo;
        this.count = seatCount;
        this.nextCalculator = c1;
        this.nextList = l1;
        this.lastCalculator = c2;
        this.lastList = l2;
    }

    // Applies the other two selectors first, then recomputes the clicked list.
    @Override
    public void onItemClick(int position) {
        SelectorBase last = null;
        if (this.calculator != null) {
            this.calculator.reset(null, this.list.items);
            this.calculator.setArguments(this.payInfo, Integer.valueOf(this.count));
            last = this.calculator;
        }
        if (this.nextCalculator != null) {
            this.nextCalculator.reset(last, this.nextList.items);
            this.nextCalculator.setArguments(this.payInfo, Integer.valueOf(this.count));
            last = this.nextCalculator;
        }
        this.lastCalculator.reset(last, this.lastList.items);
        this.lastCalculator.setArguments(this.payInfo, Integer.valueOf(this.count));
        // Only non-empty text replaces priceText, so the previous price stays otherwise.
        String selectedPrice = this.lastCalculator.getItemText(position);
        if (!CollectionUtils.getInstance().isEmpty((Object) selectedPrice)) {
            this.presenter.priceText.set(selectedPrice);
        }
        int msgId = this.lastCalculator.getErrorCode();
        // -1 means no error; any other code is a key into messages. The toast is cleared first so
        // a repeated message shows again.
        if (msgId != -1) {
            this.presenter.toast.set(null);
            this.presenter.toast.set(this.presenter.messages.get(msgId));
        }
        // Released after every click, as in updateSummary.
        this.lastCalculator.release();
    }
}
