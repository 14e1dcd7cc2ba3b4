package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quanonix.ticket.R;

/**
 * Countdown text: shows the time left as "M分S秒", once a second, and tells its listener when the
 * time has run out.
 */
public class TimerTextView extends TextView {

    /**
     * Called once when the countdown reaches zero.
     */
    public interface OnTimerFinishListener {
        void onTimerFinish();
    }

    private OnTimerFinishListener onTimerFinishListener;
    private CountDownTimer timer;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTimerFinishListener(OnTimerFinishListener onTimerFinishListener) {
        this.onTimerFinishListener = onTimerFinishListener;
    }

    /**
     * Starts counting down from millisInFuture, dropping a countdown still running.
     */
    public void startTimer(long millisInFuture) {
        cancelTimer();
        showTime(millisInFuture);
        timer = new Countdown(this, millisInFuture);
        timer.start();
    }

    /**
     * Stops the countdown without calling the listener.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Example: 125000 ms shows as 2分5秒.
     */
    void showTime(long millisUntilFinished) {
        long minute = millisUntilFinished / 60000;
        long second = (millisUntilFinished / 1000) % 60;
        setText(getContext().getString(R.string.widget_timer_format, minute, second));
    }

    void finishTimer() {
        timer = null;
        showTime(0);
        if (onTimerFinishListener != null) {
            onTimerFinishListener.onTimerFinish();
        }
    }

    /**
     * Ticks once a second into the view.
     */
    static class Countdown extends CountDownTimer {
        private final TimerTextView view;

        Countdown(TimerTextView view, long millisInFuture) {
            super(millisInFuture, 1000L);
            this.view = view;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            view.showTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            view.finishTimer();
        }
    }
}
