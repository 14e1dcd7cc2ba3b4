/*
 * Inflates widget_mark into a horizontal row and exposes two setters. Each setter goes through
 * showText, which writes the text and hides the view when the text is null or empty.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;

/**
 * Two-part mark, e.g. an activity label and its text after it. An empty part is hidden.
 */
public class MarkView extends LinearLayout {
    private TextView mark1Text;
    private TextView mark2Text;

    public MarkView(Context context) {
        this(context, null);
    }

    public MarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_mark, this, true);
        mark1Text = (TextView) findViewById(R.id.mark_text1);
        mark2Text = (TextView) findViewById(R.id.mark_text2);
    }

    public void setMark1(String mark1) {
        showText(mark1Text, mark1);
    }

    public void setMark2(String mark2) {
        showText(mark2Text, mark2);
    }

    private void showText(TextView textView, String text) {
        textView.setText(text);
        // GONE rather than INVISIBLE, so a hidden part takes no space in the row.
        textView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
