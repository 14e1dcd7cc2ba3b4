package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * Buttons of a two-button dialog: confirm and cancel.
 */
public interface DialogButtonListener {
    void onConfirm();

    void onCancel();
}
