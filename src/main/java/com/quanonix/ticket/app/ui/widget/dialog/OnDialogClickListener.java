package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * Buttons of a dialog made by {@link LoadingDialogManager#createDialog}: confirm and cancel.
 */
public interface OnDialogClickListener {
    void onCancel();

    void onConfirm();
}
