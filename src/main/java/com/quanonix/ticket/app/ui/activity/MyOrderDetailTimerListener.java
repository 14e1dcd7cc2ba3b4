/*
 * When the countdown text view finishes, this forwards the event to the activity presenter's
 * handleTimerFinish.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.widget.TimerTextView;

class MyOrderDetailTimerListener implements TimerTextView.OnTimerFinishListener {
    private final MyOrderDetailActivity activity;

    MyOrderDetailTimerListener(MyOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimerFinish() {
        activity.presenter.handleTimerFinish();
    }
}
