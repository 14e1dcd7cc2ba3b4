/*
 * Seat-lock countdown that writes the remaining time into the view's group summary on each tick.
 * When it ends, it shows the presenter's timeout dialog.
 */
package com.quanonix.ticket.app.presenter.goods;

import android.os.CountDownTimer;

class LockCountdownTimer extends CountDownTimer{
    final GoodsListPresenter owner;

    LockCountdownTimer(GoodsListPresenter presenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        owner = presenter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (owner.activity.isFinishing()) {
            // Stops ticking once the activity is finishing, so no more text is written to a
            // closing screen.
            cancel();
        } else {
            // For example, 125000 ms gives minute 2 and second 5, which shows as "2分5秒".
            long minute = millisUntilFinished / 60000;
            long second = (millisUntilFinished / 1000) % 60;
            String time = minute + "分" + second + "秒";
            owner.view.groupSummary.setText(time);
        }
    }

    @Override
    public void onFinish() {
        owner.showLockTimeout();
    }
}
