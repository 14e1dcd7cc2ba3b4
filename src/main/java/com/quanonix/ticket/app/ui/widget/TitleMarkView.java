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
 * A one-line title followed by its mark (e.g. a film name and its version such as "IMAX 3D"). A
 * long title is cut short so the mark stays visible; an empty mark is hidden.
 */
public class TitleMarkView extends LinearLayout {
    /**
     * Film title: the mark is drawn as a framed version tag. Any other type shows it as plain
     * text.
     */
    public static final int TYPE_FILM = 1;

    private TextView titleText;
    private TextView markText;

    public TitleMarkView(Context context) {
        this(context, null);
    }

    public TitleMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_title_mark, this, true);
        titleText = (TextView) findViewById(R.id.title_mark_title);
        markText = (TextView) findViewById(R.id.title_mark_mark);
    }

    public void setType(int type) {
        markText.setBackgroundResource(type == TYPE_FILM ? R.drawable.widget_mark_stroke : 0);
    }

    public void setTitleAndMark(String title, String mark) {
        titleText.setText(title);
        markText.setText(mark);
        markText.setVisibility(TextUtils.isEmpty(mark) ? GONE : VISIBLE);
    }
}
