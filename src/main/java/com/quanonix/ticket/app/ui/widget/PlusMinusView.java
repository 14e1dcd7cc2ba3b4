/*
 * Inflates widget_plus_minus into a horizontal row holding the minus button, the number text and
 * the plus button. It keeps no count of its own: the owner supplies the click listeners, pushes
 * each new value through setNumber and decides through setMinusBtEnable whether minus can be
 * tapped.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;

/**
 * Count chooser: a minus button, the count and a plus button. The owner decides what the buttons
 * do and when minus is enabled; a disabled minus takes no taps.
 */
public class PlusMinusView extends LinearLayout {
    private TextView minusBt;
    private TextView numberText;
    private TextView plusBt;

    public PlusMinusView(Context context) {
        this(context, null);
    }

    public PlusMinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_plus_minus, this, true);
        minusBt = (TextView) findViewById(R.id.plus_minus_minus);
        numberText = (TextView) findViewById(R.id.plus_minus_number);
        plusBt = (TextView) findViewById(R.id.plus_minus_plus);
    }

    public void setOnMinusBtClick(View.OnClickListener onMinusBtClick) {
        // Replaces any earlier listener on the button.
        minusBt.setOnClickListener(onMinusBtClick);
    }

    public void setOnPlusBtClick(View.OnClickListener onPlusBtClick) {
        plusBt.setOnClickListener(onPlusBtClick);
    }

    public void setNumber(int number) {
        // Only displays the value; nothing here bounds it, so the owner keeps it in range.
        numberText.setText(String.valueOf(number));
    }

    public void setMinusBtEnable(boolean enable) {
        minusBt.setEnabled(enable);
    }
}
