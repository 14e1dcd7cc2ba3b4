/*
 * Screen for editing the user's nickname. onCreate binds the views, gets the account service,
 * reads an optional AccountVo extra, creates the update callback and fills the edit box with the
 * current nickname. The OK button validates the trimmed text and sends an update request tagged
 * with this activity's hashCode. finishWithResult returns the trimmed name to the caller.
 * onDestroy cancels requests under the same tag.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.impl.AccountServiceImpl;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.UpdateUserRequest;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ModifyUserNameActivity extends TicketBaseActivity {

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView         tvHeaderName;
    @Bind(R.id.btn_header_right)
    TextView         btnHeaderRight;
    @Bind(R.id.edit_user_name)
    EditText         editUserName;

    private AccountService accountService;
    private AccountVo      accountVo;

    private ShawshankCallback<BaseMo> updateCallback;

    private String nickname     = "";
    private String originalName = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_username);
        ButterKnife.bind(this);

        // The service is looked up by the names of its interface and its implementation class, not
        // created directly.
        accountService = (AccountService) ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountServiceImpl.class.getName());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extras, accountVo stays null and initViews leaves the edit box unfilled.
            accountVo = (AccountVo) bundle.getSerializable("accountVo");
        }

        initCallback();
        initViews();

    }

    private void initCallback() {
        // The callback holds a reference to this activity and is reused for every update request
        // from this screen.
        updateCallback = new ModifyUserNameResultCallback(this);
    }

    @OnClick(R.id.btn_header_right)
    public void onClickOkBtn() {
        submitUserName();
    }

    @OnClick(R.id.btn_header_left)
    public void onClickBackBtn() {
        // Goes straight to the base class back handling.
        super.onBackPressed();
    }

    private void initViews() {
        tvHeaderName.setText(getString(R.string.user_name));
        btnHeaderRight.setText(getString(R.string.ensure));
        // Without account data, nickname keeps its initial "" and the edit box is not filled.
        if (!CollectionUtils.getInstance().isEmpty(accountVo)) {
            nickname = accountVo.getNickname();
            editUserName.setText(nickname);
        }
    }

    private void submitUserName() {
        if (validateUserName()) {
            // Validation and submission both trim the same text, so the name sent is exactly the
            // one that passed the checks.
            String userName = editUserName.getText().toString().trim();

            // Only the user name is filled in; the other five fields of the request are sent as
            // null.
            UpdateUserRequest updateUserRequest = new UpdateUserRequest(userName, null, null, null, null, null);
            // Tagging with hashCode() lets onDestroy cancel this request through
            // accountService.cancel(hashCode()).
            accountService.updateUser(hashCode(), updateUserRequest, updateCallback);
        }
    }

    /**
     * Reads the edit box again, trims it, and hands it back to the caller as the "userName" extra
     * with RESULT_OK before closing.
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("userName", editUserName.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 验证用户名是否合法
     */
    private boolean validateUserName() {
        // The rules run in order and only the first one that fails shows a toast. For example, "
        // " trims to "" and gets the too-short message, and a 9-character name gets the too-long
        // message. Only names of 1 to 8 characters go on to the legal-name check.
        boolean isCorrect = false;

        String userName = editUserName.getText().toString().trim();

        if (userName.length() < 1) {
            Toast.makeText(this, getString(R.string.user_name_length_insufficient), Toast.LENGTH_SHORT).show();
        } else if (userName.length() > 8) {
            Toast.makeText(this, getString(R.string.user_name_length_over), Toast.LENGTH_SHORT).show();
        } else if (!CollectionUtils.getInstance().isLegalName(userName)) {
            Toast.makeText(this, getString(R.string.illegal_user_name), Toast.LENGTH_SHORT).show();
        } else {
            isCorrect = true;
        }

        return isCorrect;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoadingDialogManager.getInstance().dismiss();
        // Cancels any update request still pending under this activity's tag, so its callback is
        // not run against a destroyed screen.
        accountService.cancel(hashCode());
    }

}
