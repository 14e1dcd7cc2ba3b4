/*
 * Goods-only confirm screen. It creates ConfirmGoodOrderPresenter after the shared layout is set
 * up, attaches it with the saved state and starting intent, and routes each base hook to the
 * matching presenter call. The update methods fill the shared rows with the cinema, goods and
 * price text the presenter supplies.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.confirmgoodorder.ConfirmGoodOrderPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmGoodOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.List;

/**
 * Confirms a goods-only order, started from the goods screen with the extras selectCinema,
 * goodsParamsJson and com.quanonix.data.SELECTED_GOODS_ID.
 */
public class ConfirmGoodOrderActivity extends BaseConfirmActivity<ConfirmGoodOrderPresenter> implements AConfirmGoodOrderVInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ConfirmGoodOrderPresenter();
        // Attached after super.onCreate so that every widget the presenter may update through this
        // view already exists.
        presenter.attachView(this, savedInstanceState, getIntent());
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen here; it is forwarded to the presenter's justBack.
        presenter.justBack();
    }

    @Override
    void onPrivilegeClick() {
        presenter.gotoSelectPrivilege();
    }

    @Override
    void onPayClick() {
        presenter.onConfirm();
    }

    @Override
    void onPayToolTap(int position) {
        presenter.onPayToolSelected(position);
    }

    @Override
    void onPayToolConfirm() {
        presenter.onPayToolChanged();
    }

    @Override
    void onPassword(String cardNumber, String password) {
        presenter.onPrivilegeSelected(cardNumber, password);
    }

    @Override
    void onRecharge() {
        presenter.gotoRecharge();
    }

    @Override
    void onPrivilegeResult(Intent data) {
        presenter.handleIntent(data);
    }

    @Override
    public void updateAttentionBuyDetail(List<String> lines, boolean show) {
        // Lines are joined with newlines, so ["A", "B"] shows as A above B.
        showAttention(TextUtils.join("\n", lines), show);
    }

    @Override
    public void updateGoodsInfo(String firstName, int count, int status) {
        goodsInfoText.setText(getString(R.string.pay_goods_info, firstName, count));
        goodsInfoText.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateGoodsDetail(String cinemaName, List<GoodVo> goods, int consumeTm, String pointDiscount, int type) {
        StringBuilder text = new StringBuilder(cinemaName);
        for (GoodVo good : goods) {
            // The cinema name is the first line, followed by one line per good with its name and
            // count.
            text.append('\n').append(getString(R.string.pay_goods_line, good.getName(), good.getGoodsCount()));
        }
        ticketInfoText.setText(text);
        ticketInfoText.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateGoodsPrice(String originalPrice, int consumeTm, String goodsCost, String pointDiscount, int type, int status) {
        goodsPriceText.setText(getString(R.string.pay_goods_price, yuan(originalPrice), yuan(goodsCost)));
        // The row is shown only for status 100 and is hidden for any other status.
        goodsPriceText.setVisibility(status == 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotoBind(Bundle bundle) {
        // Binding reuses the recharge navigation, so its result also comes back under
        // REQUEST_CARD.
        goMemberCardRechargeView(bundle);
    }

    @Override
    public void cantRecharge() {
        toast(getString(R.string.pay_cant_recharge));
    }
}
