/*
 * PayOrderPresenter builds one of these item-click listeners for each of its privilege, coupon and
 * member-card lists. Each click rebuilds the selector chain from the current list items, passing
 * every selector the same pay info and seat count. The clicked list's selector supplies the text
 * for the clicked position, which replaces priceText when non-empty.
 */
package com.quanonix.ticket.app.presenter.coupon;

import com.quanonix.mvvm.binding.list.CouponList;
import com.quanonix.mvvm.binding.listener.CouponItemListener;
import com.quanonix.ticket.app.presenter.privilege.SelectorBase;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.common.util.CollectionUtils;

/**
 * Recomputes the discount for one clicked list. lastSelector is that list's own selector and
 * must be non-null. selector and nextSelector may be null when their list is absent.
 */
class SelectionHandler implements CouponItemListener {
    final PayOrderPresenter presenter;
    final PayInfoVo payInfo;
    final CouponList nextList;
    final SelectorBase lastSelector;
    final CouponList list;
    final int count;
    final SelectorBase nextSelector;
    final SelectorBase selector;
    final CouponList lastList;

    SelectionHandler(PayOrderPresenter presenter, SelectorBase selector, CouponList list, PayInfoVo payInfo, int seatCount, SelectorBase nextSelector, CouponList nextList, SelectorBase lastSelector, CouponList lastList) {
        this.presenter = presenter;
        this.selector = selector;
        this.list = list;
        this.payInfo = payInfo;
        this.count = seatCount;
        this.nextSelector = nextSelector;
        this.nextList = nextList;
        this.lastSelector = lastSelector;
        this.lastList = lastList;
    }

    // Applies the other two selectors first, then recomputes the clicked list.
    @Override
    public void onItemClick(int position) {
        // last follows the tail of the chain, so each reset links its selector to the ones already
        // set up.
        SelectorBase last = null;
        if (this.selector != null) {
            this.selector.reset(null, this.list.items);
            this.selector.setArguments(this.payInfo, this.count);
            last = this.selector;
        }
        if (this.nextSelector != null) {
            this.nextSelector.reset(last, this.nextList.items);
            this.nextSelector.setArguments(this.payInfo, this.count);
            last = this.nextSelector;
        }
        // The clicked list's selector is reset last, with whichever of the other two exist as its
        // predecessor.
        this.lastSelector.reset(last, this.lastList.items);
        this.lastSelector.setArguments(this.payInfo, this.count);
        String selectedPrice = this.lastSelector.getItemText(position);
        if (!CollectionUtils.getInstance().isEmpty(selectedPrice)) {
            this.presenter.priceText.set(selectedPrice);
        }
        // -1 means no message; any other code is a key into presenter.messages.
        int msgId = this.lastSelector.getErrorCode();
        if (msgId != -1) {
            // Cleared first so that the same message shown twice in a row still notifies
            // observers.
            this.presenter.toast.set(null);
            this.presenter.toast.set(this.presenter.messages.get(msgId));
        }
        // Released after its text and error code have been read, as the presenter does with its
        // selectors.
        this.lastSelector.release();
    }
}
