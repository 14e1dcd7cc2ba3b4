package com.quanonix.ticket.app.presenter.confirmgoodorder;

import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

/**
 * Handles the pay-info request of the ticket confirm screen: sets the presenter's pay info, shows
 * the tickets (which also counts the seats for the coupons and the order) and the notice, then
 * works out the prices.
 */
class PayInfoRequestCallback extends ServiceCallback<PayInfoMo> {
    final ConfirmOrderPresenter presenter;

    PayInfoRequestCallback(ConfirmOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        if (presenter.isViewAttached()) {
            presenter.getView().loadingPayInfo();
        }
    }

    @Override
    public void onSuccess(PayInfoMo payInfoMo) {
        if (presenter.isViewAttached()) {
            presenter.payInfo = new PayInfoVo(payInfoMo);
            presenter.payToolList = presenter.payInfo.getPayToolListVo();
            presenter.getView().showCanRefund(presenter.payInfo.isRefundable());
            presenter.getView().cancelLoading();
            presenter.getView().updateTicketInfo(presenter.buildTicketOrderInfo());
            presenter.refreshAttentionDetail(payInfoMo.warningInfo);
            presenter.refreshPrivileges();
        }
    }

    @Override
    public void onFailure(int resultCode, int clientCode, String msg) {
        if (presenter.isViewAttached()) {
            // Result code 3 is a cancelled login: back to the film's cinemas.
            if (resultCode == 3) {
                presenter.gotoLoginCancel();
            } else {
                presenter.getView().payInfoFail(msg);
            }
        }
    }
}
