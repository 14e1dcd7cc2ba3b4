package com.quanonix.ticket.common.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The order payment countdown: the text follows the time left, and the finish listener (which
 * ends the unpaid order's wait) is called once, at zero, and not after a cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerTextViewTest {

    static class CountingListener implements TimerTextView.OnTimerFinishListener {
        int finished;

        @Override
        public void onTimerFinish() {
            finished++;
        }
    }

    @Test
    public void countsDownAndCallsListenerOnceAtZero() {
        TimerTextView view = new TimerTextView(RuntimeEnvironment.getApplication());
        CountingListener listener = new CountingListener();
        view.setOnTimerFinishListener(listener);

        view.startTimer(61000L);
        assertEquals("1分1秒", view.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1分0秒", view.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("0分1秒", view.getText().toString());
        assertEquals(0, listener.finished);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0分0秒", view.getText().toString());
        assertEquals(1, listener.finished);
    }

    @Test
    public void cancelledTimerNeverCallsListener() {
        TimerTextView view = new TimerTextView(RuntimeEnvironment.getApplication());
        CountingListener listener = new CountingListener();
        view.setOnTimerFinishListener(listener);

        view.startTimer(3000L);
        view.cancelTimer();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(0, listener.finished);
        assertEquals("0分3秒", view.getText().toString());
    }
}
