package com.quanonix.ticket.app.presenter.confirmgoodorder;

import com.quanonix.ticket.app.presenter.helper.CouponPayHelper;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.common.shawshank.ServiceListCallback;

import java.util.List;

/**
 * Handles the create-ticket-order request: success opens the success screen; an order created but
 * not paid opens its detail; a refused card or coupon password asks again; stale prices reload the
 * pay info.
 */
class OrderRequestCallback extends ServiceListCallback<OrderResultMo, List<MemberCardMo>> {
    final ConfirmOrderPresenter presenter;

    OrderRequestCallback(ConfirmOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()) {
            presenter.getView().ordering();
        }
    }

    @Override
    public void onSuccess(OrderResultMo result) {
        super.onSuccess(result);
        if (presenter.privilege.getCardInfo() != null) {
            presenter.privilege.getCardInfo().setPassIsUnExpired(true);
        }
        // Kept for onResume's back-check instead of opening the success screen.
        if (result.orderSuccessNotPayYet) {
            presenter.orderResult = result;
            return;
        }
        presenter.gotoSuccess(result.orderId);
    }

    @Override
    public void onFailure(int resultCode, int clientCode, String msg, List<MemberCardMo> cards) {
        if (!presenter.isViewAttached()) {
            return;
        }
        if (resultCode == OrderService.RESULT_ORDER_NOT_PAID) {
            // "<orderId>|<failure text>"
            String[] result = msg.split("\\|");
            presenter.getView().payFail(result.length > 1 ? result[1] : null);
            presenter.gotoOrderDetail(result[0]);
            return;
        }
        if (clientCode == 2260 || clientCode == 2206) {
            CouponPayHelper.applyCardPassState(cards, presenter.privilege, presenter.memberCard, presenter.couponMap);
            presenter.submitPayment();
        } else if (clientCode == 2302) {
            presenter.submitOrder(false);
        }
        presenter.getView().createTicketOrderFail(msg);
    }
}
