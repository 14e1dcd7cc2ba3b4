/*
 * Drives the loading dialog and user feedback around the password-change request: the dialog
 * appears on start, success shows a toast and hands the result back, and failure shows an error
 * toast.
 */
package com.quanonix.ticket.app.ui.activity;

import android.widget.Toast;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

class ModifyPasswordResultCallback implements ShawshankCallback<BaseMo> {
    private final ModifyPasswordActivity activity;

    ModifyPasswordResultCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
        LoadingDialogManager.getInstance().show(activity, null, false);
    }

    /**
     * Cached results are ignored here.
     */
    @Override
    public void onCacheResult(boolean isCache, BaseMo baseMo) {

    }

    @Override
    public void onSuccess(BaseMo baseMo) {
        LoadingDialogManager.getInstance().dismiss();
        Toast.makeText(activity, activity.getString(R.string.modify_password_success), Toast.LENGTH_SHORT).show();
        // The toast is shown before finishWithResult runs, and finishWithResult runs before
        // onPasswordModified.
        activity.finishWithResult();
        activity.onPasswordModified();
    }

    @Override
    public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
        LoadingDialogManager.getInstance().dismiss();
        // A non-empty error message is shown as is; an empty one falls back to the generic
        // modify_password_fail text taken from the application resources.
        if (!CollectionUtils.getInstance().isEmpty(errorMsg)) {
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, TicketBaseApplication.getInstance().getResources().getString(R.string.modify_password_fail), Toast.LENGTH_SHORT).show();
        }
    }
}
