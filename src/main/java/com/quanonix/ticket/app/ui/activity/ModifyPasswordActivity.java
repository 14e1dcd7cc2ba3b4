/*
 * The screen sends the typed old and new password to AccountService and hands the outcome to a
 * ModifyPasswordResultCallback built with this activity. finishWithResult is the package-private
 * way to close with RESULT_OK. The request is tagged with hashCode(), and onDestroy cancels by
 * that same tag, so closing the screen drops a pending request.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.impl.AccountServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.login.listener.LoginStateListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * 修改密码：原密码与新密码交给服务器，原密码不对时服务器拒绝。
 */
public class ModifyPasswordActivity extends TicketBaseActivity {

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView         tvHeaderName;
    @Bind(R.id.edit_old_password)
    EditText         editOldPassword;
    @Bind(R.id.edit_new_password)
    EditText         editNewPassword;
    @Bind(R.id.btn_modify_password)
    Button           btnModifyPassword;

    private AccountService accountService;

    private ShawshankCallback<BaseMo> modifyCallback;
    private LoginStateListener        loginStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);

        // The service is looked up through ShawshankServiceManager by interface name and
        // implementation class name.
        accountService = (AccountService) ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountServiceImpl.class.getName());
        modifyCallback = new ModifyPasswordResultCallback(this);
        // Both helper objects get this activity at creation time, before any click can happen.
        loginStateListener = new ModifyPasswordLoginListener(this);

        tvHeaderName.setText(getString(R.string.modify_password));
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        super.onBackPressed();
    }

    @OnClick(R.id.btn_modify_password)
    public void onClickModifyPassBtn(View view) {
        // Both passwords are sent exactly as typed, without trimming. hashCode() is the tag that
        // onDestroy later cancels.
        accountService.modifyPassword(hashCode(), editOldPassword.getText().toString(),
                editNewPassword.getText().toString(), modifyCallback);
    }

    /**
     * setResult must come before finish, or the result would not reach the caller.
     */
    final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 密码已改。登录不重建：服务器上仍是同一个已登录账户，无需重新登录，loginStateListener 不会收到事件。
     */
    void onPasswordModified() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the shared loading dialog in case a request was still showing it, then cancels
        // any request tagged with this activity's hashCode().
        LoadingDialogManager.getInstance().dismiss();
        accountService.cancel(hashCode());
    }
}
