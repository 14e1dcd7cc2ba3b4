package com.quanonix.ticket.app.presenter.vModel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

/**
 * The line of the goods screen that shows the time left on the seat lock ("M分S秒"); shown
 * only while the lock countdown runs.
 */
public class GroupSummaryVo {
    public final ObservableField<String> text = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean();

    public void setText(String text) {
        this.text.set(text);
    }

    public void setVisible(boolean visible) {
        this.visible.set(visible);
    }
}
