/*
 * Shows a loading dialog while the user-name change request runs. On success it dismisses the
 * dialog and calls finishWithResult; on failure it dismisses the dialog and toasts the error
 * message.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;

class ModifyUserNameResultCallback implements ShawshankCallback<BaseMo> {

    private final ModifyUserNameActivity activity;

    ModifyUserNameResultCallback(ModifyUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
        LoadingDialogManager.getInstance().show(activity, null, false);
    }

    /**
     * Cached results are ignored.
     */
    @Override
    public void onCacheResult(boolean isCache, BaseMo baseMo) {

    }

    @Override
    public void onSuccess(BaseMo baseMo) {
        LoadingDialogManager.getInstance().dismiss();
        activity.finishWithResult();
    }

    @Override
    public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
        LoadingDialogManager.getInstance().dismiss();
        // When the error message is empty, the only visible effect is the dialog closing, unlike
        // the password callback, which shows fallback text.
        if (!CollectionUtils.getInstance().isEmpty(errorMsg)) {
            CollectionUtils.getInstance().showToast(activity, errorMsg);
        }

    }
}
