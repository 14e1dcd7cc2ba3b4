/*
 * Receives the result of creating a goods order and acts on the presenter's shared fields. On
 * success it either moves to the success screen or keeps an unpaid order for onResume to route to
 * order detail. On failure it shows the message, and for some codes it resubmits or reloads first.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import com.quanonix.ticket.app.presenter.helper.CouponPayHelper;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.common.shawshank.ServiceListCallback;

import java.util.List;

class OrderCallback
    extends ServiceListCallback<OrderResultMo, List<MemberCardMo>>
{
    final ConfirmGoodOrderPresenter presenter;

    OrderCallback(ConfirmGoodOrderPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onStart()
    {
        if (presenter.isViewAttached())
        {
            presenter.getView().ordering();
        }
    }

    @Override
    public void onSuccess(OrderResultMo orderResultMo)
    {
        // Marks the privilege card's pass as unexpired, so later submits skip the password dialog.
        super.onSuccess(orderResultMo);
        if (presenter.privilege.getCardInfo() != null)
        {
            presenter.privilege.getCardInfo().setPassIsUnExpired(true);
        }
        if (orderResultMo.orderSuccessNotPayYet)
        {
            // Kept so that onResume can open order detail for this order.
            presenter.orderResult = orderResultMo;
            return;
        }
        presenter.gotoSuccess(orderResultMo.orderId);
    }

    @Override
    public void onFailure(int resultCode, int clientCode, String msg, List<MemberCardMo> mCards)
    {
        if (presenter.isViewAttached())
        {
            // Here the message carries the order id before a pipe and the failure text after it; a
            // message with no pipe still yields the whole message as the order id.
            if (resultCode == OrderService.RESULT_ORDER_NOT_PAID)
            {
                // message format: "<orderId>|<failure text>"
                String[] result = msg.split("\\|");
                if (result.length > 1)
                {
                    presenter.getView().payFail(result[1]);
                }
                else
                {
                    presenter.getView().payFail(null);
                }
                if (result.length > 0)
                {
                    presenter.gotoMyOrder(result[0]);
                }
            }
            else
            {
                // For client codes 2260 or 2206, the card pass states from the returned cards are
                // applied and payment is submitted again. For 2302, pay info is reloaded. In every
                // case of this branch the failure message is shown as well.
                if ((clientCode == 2260) || (clientCode == 2206))
                {
                    CouponPayHelper.applyCardPassState(mCards, presenter.privilege, presenter.memberCard, presenter.couponMap);
                    presenter.submitPayment();
                }
                else if (clientCode == 2302)
                {
                    presenter.loadPayInfo();
                }
                presenter.getView().createTicketOrderFail(msg);
            }
        }
    }
}
