/*
 * Takes the results of the goods query for a GoodListPresenter and passes them into it. When a
 * request starts, the view shows loading. A valid cached result or a fresh success is stored in
 * the presenter's goods and passed to updateGoods. A success then either lists the categories and
 * preselects the requested good, or shows an empty state. Failures with status 3 go to the
 * presenter's login handling, and other failures show the error message.
 */
package com.quanonix.ticket.app.presenter.confirmgoodorder;

import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

class GoodListCallback implements ShawshankCallback<GoodsMo> {

    final GoodListPresenter presenter;

    GoodListCallback(GoodListPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onRequestStart() {
        if (presenter.isViewAttached()) {
            presenter.getView().loadingPosList();
        }
    }

    @Override
    public void onCacheResult(boolean isValid, GoodsMo result) {
        if (isValid) {
            presenter.goods = result;
            presenter.updateGoods(presenter.goods);
        }
    }

    @Override
    public void onSuccess(GoodsMo result) {

        presenter.goods = result;
        presenter.updateGoods(presenter.goods);

        // updateGoods must run first, because it builds the goodsListVo whose category list is
        // checked here.
        if (presenter.isViewAttached() && !CollectionUtils.getInstance().isEmpty(presenter.goodsListVo.getCategoryList())) {
            presenter.getView().loadPosListSuccess(presenter.goodsListVo.getCategoryList(), presenter.seatCount);
            presenter.selectGoodsById(presenter.goodsListVo.getCategoryList(), presenter.selectedGoodId);
        } else if (presenter.isViewAttached()) {
            presenter.getView().showNoData();
        }
    }

    @Override
    public void onFailure(int status, int errorCode, String errorMsg) {
        if (presenter.isViewAttached()) {
            if (status == 3) {
                presenter.handleLoginResult();
            } else {
                presenter.getView().loadPosListFail(errorMsg);
            }
        }
    }
}
