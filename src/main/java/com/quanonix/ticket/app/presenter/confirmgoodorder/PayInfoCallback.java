/*
 * Receives the pay info for the confirm screen, stores it with its pay tool list on the presenter,
 * and updates refund, loading and attention displays before refreshPrices. Nothing is stored while
 * no view is attached.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

class PayInfoCallback
    extends ServiceCallback<PayInfoMo>
{
    final ConfirmGoodOrderPresenter presenter;

    PayInfoCallback(ConfirmGoodOrderPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onStart()
    {
        if (presenter.isViewAttached())
        {
            presenter.getView().loadingPayInfo();
        }
    }

    @Override
    public void onSuccess(PayInfoMo payInfoMo)
    {
        if (presenter.isViewAttached())
        {
            // Stored before refreshPrices runs, because that method reads payInfo and payToolList.
            presenter.payInfo = new PayInfoVo(payInfoMo);
            presenter.payToolList = presenter.payInfo.getPayToolListVo();
            presenter.getView().showCanRefund(presenter.payInfo.isRefundable());
            presenter.getView().cancelLoading();
            presenter.updateAttentionDetail(payInfoMo.warningInfo);
            presenter.refreshPrices();
        }
    }

    @Override
    public void onFailure(int resultCode, int clientCode, String msg)
    {
        if (presenter.isViewAttached())
        {
            // A result code of 3 closes the screen; any other failure shows the message.
            if (resultCode == 3)
            {
                presenter.getView().justBack();
            }
            else
            {
                presenter.getView().payInfoFail(msg);
            }
        }
    }
}
