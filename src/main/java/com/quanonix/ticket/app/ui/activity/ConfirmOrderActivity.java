/*
 * Ticket confirm screen. Besides the shared rows, it runs a countdown in the time-left view, opens
 * the order detail from the total row and hands control to the presenter's seat selection when the
 * countdown ends. The presenter is created last in onCreate, after the timer and total listeners
 * are set, and every base hook forwards to it.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.confirmgoodorder.ConfirmOrderPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.presenter.vModel.TicketOrderInfoVo;
import com.quanonix.ticket.biz.model.TicketOrderMo;
import com.quanonix.ticket.common.widget.TimerTextView;

/**
 * Confirms a ticket order (with goods or not), started from the goods screen with the extras
 * selectCinema, schudele, lockSeatBack and, with goods, goodsParamsJson.
 */
public class ConfirmOrderActivity extends BaseConfirmActivity<ConfirmOrderPresenter> implements AConfirmOrderVInterface {

    TimerTextView timeLeftText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeLeftText = (TimerTextView) findViewById(R.id.confirm_time_left);
        // When the countdown runs out, control goes to the presenter's gotoSelectSeat. The
        // listener reads presenter at that moment, so creating it later in onCreate is fine.
        timeLeftText.setOnTimerFinishListener(new TimerTextView.OnTimerFinishListener() {
            @Override
            public void onTimerFinish() {
                presenter.gotoSelectSeat();
            }
        });
        totalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showOrderDetail();
            }
        });
        presenter = new ConfirmOrderPresenter();
        presenter.attachView(this, savedInstanceState, getIntent());
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the base class's onDestroy calls the presenter's onExit.
        timeLeftText.cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    void onPrivilegeClick() {
        presenter.gotoSelectPrivilege();
    }

    @Override
    void onPayClick() {
        // The pay button asks the presenter to show its pay dialog rather than confirming
        // directly, unlike the goods screen.
        presenter.showPayDialog();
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
        presenter.applyCoupon(cardNumber, password);
    }

    @Override
    void onRecharge() {
        presenter.gotoMemberCardRecharge();
    }

    @Override
    void onPrivilegeResult(Intent data) {
        presenter.handleIntent(data);
    }

    @Override
    public void updateTimeLeft(long timeLeft) {
        timeLeftText.setVisibility(View.VISIBLE);
        timeLeftText.startTimer(timeLeft);
    }

    @Override
    public void updateTicketInfo(TicketOrderInfoVo ticketInfo) {
        TicketOrderMo mo = ticketInfo.getMo();
        // Film, cinema, show date, hall and seat names are read straight from the order model, not
        // through the value object's getters.
        ticketInfoText.setText(getString(R.string.pay_ticket_info, mo.filmName, mo.cinemaName, mo.showDate, mo.hallName, mo.seatNames));
        ticketInfoText.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateAttentionBuyDetail(String detail, boolean show) {
        showAttention(detail, show);
    }

    @Override
    public void updateTicketPrice(String originalPrice, int consumeTm, String ticketCost, String pointDiscount, int type, int status) {
        ticketPriceText.setText(getString(R.string.pay_ticket_price, yuan(originalPrice), yuan(ticketCost)));
        ticketPriceText.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateGoodsPrice(String originalPrice, int consumeTm, int normalCount, int categoryCount, String pointDiscount, int type, int status) {
        // The count is the sum of both goods kinds, so 2 normal and 1 category gives 3; the row
        // shows only for status 100.
        goodsPriceText.setText(getString(R.string.pay_goods_count_price, normalCount + categoryCount, yuan(originalPrice)));
        goodsPriceText.setVisibility(status == 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrderDetail(PrivilegeVo privilege, String title, String text, int consumeTm, String pointDiscount, int type, int status) {
        // An empty or null title falls back to the privilege's name, so privilege must then be
        // non-null.
        new AlertDialog.Builder(this).setTitle(TextUtils.isEmpty(title) ? privilege.privilegeName.get() : title)
                .setMessage(text).setPositiveButton(R.string.pay_known, null).show();
    }

    @Override
    public void gotoSelectSeatActivity(Bundle bundle) {
        leaveFor(SeatActivity.class, bundle);
    }

    @Override
    public void loginCancel(Bundle bundle) {
        finish();
    }

    @Override
    public void backShouldCancelTimer() {
        // Unlike justBack, the countdown is stopped before the screen closes.
        timeLeftText.cancelTimer();
        finish();
    }
}
