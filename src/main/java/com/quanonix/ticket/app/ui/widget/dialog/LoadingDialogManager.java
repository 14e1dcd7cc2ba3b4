package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;

/**
 * Shows the one loading dialog of the app (a spinner with an optional text) and builds the
 * message dialogs with confirm and cancel buttons.
 */
public class LoadingDialogManager {
    private Dialog loadingDialog;
    private Dialog detailDialog;

    private LoadingDialogManager() {
    }

    private static class LoadingDialogManagerHolder {
        private static LoadingDialogManager instance = new LoadingDialogManager();
    }

    public static LoadingDialogManager getInstance() {
        return LoadingDialogManagerHolder.instance;
    }

    /**
     * Shows the loading dialog over the activity, replacing one still open. A null or empty text
     * shows the spinner alone.
     */
    public void show(Activity activity, String text, boolean cancelable) {
        dismiss();
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_loading_dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.loading_dialog_text);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        dialog.show();
    }

    /**
     * Closes the loading dialog if one is open.
     */
    public void dismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    /**
     * Shows a privilege's name and description over the activity, replacing an open detail.
     */
    public void showPrivilegeDialog(Activity activity, PrivilegeVo privilege) {
        showDetail(activity, privilege.privilegeName.get() + "\n" + nullToEmpty(privilege.getPrivilegeDescription()));
    }

    /**
     * Shows a coupon's name, use and warning over the activity, replacing an open detail.
     */
    public void showCouponDialog(Activity activity, CouponVo coupon) {
        showDetail(activity, coupon.getName() + "\n" + nullToEmpty(coupon.getUsePolicyDesc()) + "\n" + nullToEmpty(coupon.getWarning()));
    }

    /**
     * Closes the privilege or coupon detail if one is open.
     */
    public void dismissDialog() {
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        detailDialog = null;
    }

    private void showDetail(Activity activity, String text) {
        dismissDialog();
        detailDialog = createDialog(activity, text.trim(), activity.getString(R.string.pay_known), null, new OnDialogClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
            }
        }, true);
        detailDialog.show();
    }

    private static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Builds (but does not show) a message dialog. Either button closes it and then tells the
     * listener; a null cancelText leaves the confirm button alone.
     */
    public Dialog createDialog(Activity activity, String message, String confirmText, String cancelText,
                               OnDialogClickListener listener, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_confirm_dialog);
        ((TextView) dialog.findViewById(R.id.confirm_dialog_message)).setText(message);
        Button confirmBt = (Button) dialog.findViewById(R.id.confirm_dialog_confirm);
        confirmBt.setText(confirmText);
        confirmBt.setOnClickListener(new ButtonClick(dialog, listener, true));
        if (cancelText != null) {
            Button cancelBt = (Button) dialog.findViewById(R.id.confirm_dialog_cancel);
            cancelBt.setText(cancelText);
            cancelBt.setVisibility(View.VISIBLE);
            cancelBt.setOnClickListener(new ButtonClick(dialog, listener, false));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Closes the dialog, then passes the tap on as onConfirm or onCancel.
     */
    static class ButtonClick implements View.OnClickListener {
        private final Dialog dialog;
        private final OnDialogClickListener listener;
        private final boolean confirm;

        ButtonClick(Dialog dialog, OnDialogClickListener listener, boolean confirm) {
            this.dialog = dialog;
            this.listener = listener;
            this.confirm = confirm;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            if (confirm) {
                listener.onConfirm();
            } else {
                listener.onCancel();
            }
        }
    }
}
