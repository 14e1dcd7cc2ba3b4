/*
 * The screen shows country names from one resource array while keeping the matching codes from a
 * parallel array. selectCountry keeps the chosen code and the checked row in step. onEnsureClick
 * builds a BindPhoneRequestMo from the trimmed phone, the trimmed code and the chosen country
 * code, then sends it through AccountService with bindCallback. Requests are tagged with
 * hashCode(), so onDestroy can cancel them.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.requestMo.BindPhoneRequestMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.impl.AccountServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * 绑定手机号：选国家/地区区号，输入手机号与验证码，确定后交给服务器；成功时 RESULT_OK 返回。
 */
public class ModifyPhoneActivity extends TicketBaseActivity {

    @Bind(R.id.btn_header_left)
    IconfontTextView btnHeaderLeft;
    @Bind(R.id.tv_header_name)
    TextView         tvHeaderName;
    @Bind(R.id.lv_country_code)
    ListView         lvCountryCode;
    @Bind(R.id.edit_phone)
    EditText         editPhone;
    @Bind(R.id.btn_clean)
    IconfontTextView btnClean;
    @Bind(R.id.edit_code)
    EditText         editCode;
    @Bind(R.id.btn_ensure)
    Button           btnEnsure;

    private AccountService accountService;

    /**
     * Indexed by the same positions as the names shown in the list. The two resource arrays must
     * match in length and order, otherwise a tap picks the wrong code or throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] countryCodes;
    /**
     * Set only by selectCountry. Because onCreate selects row 0, it is never null by the time
     * ensure can be tapped.
     */
    private String   mobileCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);

        accountService = (AccountService) ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountServiceImpl.class.getName());

        tvHeaderName.setText(getString(R.string.modify_phone));
        countryCodes = getResources().getStringArray(R.array.modify_phone_country_codes);
        lvCountryCode.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice,
                getResources().getStringArray(R.array.modify_phone_country_names)));
        // Selects the first row up front: position 0 sets mobileCountryCode to countryCodes[0] and
        // checks row 0.
        selectCountry(0);
    }

    @OnClick(R.id.btn_header_left)
    public void onHeaderBackClick() {
        super.onBackPressed();
    }

    @OnItemClick(R.id.lv_country_code)
    public void onOptionItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectCountry(position);
    }

    @OnClick(R.id.btn_clean)
    public void onCleanClick() {
        // Clears only the phone field. The code field keeps its text.
        editPhone.setText("");
    }

    @OnClick(R.id.btn_ensure)
    public void onEnsureClick() {
        // Leading and trailing spaces are dropped from both fields. Empty values are still sent.
        BindPhoneRequestMo requestMo = new BindPhoneRequestMo(editPhone.getText().toString().trim(),
                editCode.getText().toString().trim(), mobileCountryCode);
        // bindCallback is declared further down, but as an instance field initializer it runs at
        // construction, before onCreate, so it is already set here.
        accountService.bindPhone(hashCode(), requestMo, bindCallback);
    }

    private void selectCountry(int position) {
        mobileCountryCode = countryCodes[position];
        // Single-choice mode from the adapter layout moves the check mark to this row.
        lvCountryCode.setItemChecked(position, true);
    }

    private final ShawshankCallback<BaseMo> bindCallback = new ShawshankCallback<BaseMo>() {
        @Override
        public void onRequestStart() {
            // Shows the shared loading dialog, which success and failure both dismiss.
            LoadingDialogManager.getInstance().show(ModifyPhoneActivity.this, null, false);
        }

        @Override
        public void onCacheResult(boolean isCache, BaseMo result) {
        }

        @Override
        public void onSuccess(BaseMo result) {
            LoadingDialogManager.getInstance().dismiss();
            Toast.makeText(ModifyPhoneActivity.this, getString(R.string.modify_phone_success), Toast.LENGTH_SHORT).show();
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
            LoadingDialogManager.getInstance().dismiss();
            // Shows the server message, or the generic failure text when that message is empty.
            // The screen stays open so the user can retry.
            CollectionUtils.getInstance().showToast(ModifyPhoneActivity.this,
                    CollectionUtils.getInstance().isEmpty(errorMsg) ? getString(R.string.modify_phone_fail) : errorMsg);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any loading dialog still up and cancels a pending bind by this activity's tag.
        LoadingDialogManager.getInstance().dismiss();
        accountService.cancel(hashCode());
    }
}
