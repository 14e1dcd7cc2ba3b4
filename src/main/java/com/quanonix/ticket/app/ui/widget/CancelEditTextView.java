/*
 * Builds a horizontal row from widget_cancel_edit_text and links its input and clear button
 * through two small listeners. ClearButtonSwitcher toggles the button after every text change, and
 * ClearClickListener empties the input. Emptying the text fires afterTextChanged, which then hides
 * the button, so the two stay in step with no shared state. Callers reach the input through
 * getEditText.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quanonix.ticket.R;

/**
 * An edit text with a clear button. The button shows while there is text, and a tap on it
 * empties the input.
 */
public class CancelEditTextView extends LinearLayout {
    private EditText editText;
    private View clearBt;

    public CancelEditTextView(Context context) {
        this(context, null);
    }

    public CancelEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_cancel_edit_text, this, true);
        editText = (EditText) findViewById(R.id.cancel_edit_text_input);
        clearBt = findViewById(R.id.cancel_edit_text_clear);
        // The button's visibility is set only on text changes; until the first change it keeps
        // whatever the layout gives it.
        editText.addTextChangedListener(new ClearButtonSwitcher(clearBt));
        clearBt.setOnClickListener(new ClearClickListener(editText));
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Shows the clear button only while the input holds text.
     */
    static class ClearButtonSwitcher implements TextWatcher {
        private final View clearBt;

        ClearButtonSwitcher(View clearBt) {
            this.clearBt = clearBt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs for text set in code through getEditText as well as for typing, so the button
            // follows any change.
            clearBt.setVisibility(s.length() > 0 ? VISIBLE : GONE);
        }
    }

    /**
     * Empties the input; the switcher then hides the button.
     */
    static class ClearClickListener implements View.OnClickListener {
        private final EditText editText;

        ClearClickListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void onClick(View v) {
            editText.setText("");
        }
    }
}
