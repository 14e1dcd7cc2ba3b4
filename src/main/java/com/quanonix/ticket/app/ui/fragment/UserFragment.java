/*
 * Loads the account from AccountService when the view is created and fills the nickname and mobile
 * views from it. Five rows open other screens. The nickname screen and the phone and address
 * screens are started for a result, and onActivityResult either writes the returned name straight
 * into the view and accountVo or loads the account again. Requests are tagged with the fragment's
 * hashCode and cancelled in onDestroyView.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipics.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.activity.ModifyPasswordActivity;
import com.quanonix.ticket.app.ui.activity.ModifyPhoneActivity;
import com.quanonix.ticket.app.ui.activity.ModifyURLActivity;
import com.quanonix.ticket.app.ui.activity.ModifyUserNameActivity;
import com.quanonix.ticket.app.ui.activity.MyOrdersActivity;
import com.quanonix.ticket.biz.model.AccountMo;
import com.quanonix.ticket.biz.service.AccountService;
import com.quanonix.ticket.biz.service.impl.AccountServiceImpl;
import com.quanonix.ticket.common.shawshank.ShawshankCallback;
import com.quanonix.ticket.common.util.CollectionUtils;

/**
 * 我的：服务器上的账户（昵称、手机号），以及我的订单、修改昵称、修改密码、绑定手机号、服务器地址的入口。
 * 昵称页返回的 userName 立即显示；手机号或服务器地址改过后重新读取账户。
 */
public class UserFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request codes matched in onActivityResult: the name screen's result is applied locally,
     * while REQUEST_RELOAD, shared by the phone and address screens, triggers a new load.
     */
    static final int REQUEST_USER_NAME = 1;
    static final int REQUEST_RELOAD    = 2;

    private TextView tvUserNickname;
    private TextView tvUserMobile;

    private AccountService accountService;
    /**
     * Null until the first successful load; each success replaces it with a new AccountVo.
     */
    private AccountVo      accountVo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user, container, false);
        tvUserNickname = (TextView) rootView.findViewById(R.id.tv_user_nickname);
        tvUserMobile = (TextView) rootView.findViewById(R.id.tv_user_mobile);
        // Every row uses this fragment as its listener, and onClick tells them apart by view id.
        for (int id : new int[]{R.id.item_my_orders, R.id.item_user_name, R.id.item_modify_password,
                R.id.item_modify_phone, R.id.item_modify_url}) {
            rootView.findViewById(id).setOnClickListener(this);
        }

        accountService = (AccountService) ShawshankServiceManager.getSafeShawshankService(AccountService.class.getName(), AccountServiceImpl.class.getName());
        loadAccount();
        return rootView;
    }

    private void loadAccount() {
        // The fragment's hashCode tags the request so onDestroyView can cancel it.
        accountService.getUserInfo(hashCode(), accountCallback);
    }

    private void showAccount() {
        tvUserNickname.setText(accountVo.getNickname());
        tvUserMobile.setText(accountVo.getMobile());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_my_orders:
                startActivity(new Intent(getActivity(), MyOrdersActivity.class));
                break;
            case R.id.item_user_name:
                Intent intent = new Intent(getActivity(), ModifyUserNameActivity.class);
                // Before the first load succeeds, the name screen is started without the accountVo
                // extra.
                if (accountVo != null) {
                    intent.putExtra("accountVo", accountVo);
                }
                startActivityForResult(intent, REQUEST_USER_NAME);
                break;
            case R.id.item_modify_password:
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
                break;
            case R.id.item_modify_phone:
                startActivityForResult(new Intent(getActivity(), ModifyPhoneActivity.class), REQUEST_RELOAD);
                break;
            case R.id.item_modify_url:
                startActivityForResult(new Intent(getActivity(), ModifyURLActivity.class), REQUEST_RELOAD);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that ends without RESULT_OK changes nothing here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_USER_NAME) {
            // The name is shown directly without a reload; accountVo is updated too, so a later
            // tap on the name row passes the new name along.
            String userName = data.getStringExtra("userName");
            tvUserNickname.setText(userName);
            if (accountVo != null) {
                accountVo.setNickname(userName);
            }
        } else if (requestCode == REQUEST_RELOAD) {
            loadAccount();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        accountService.cancel(hashCode());
    }

    /**
     * Only success and failure act; the start and cache hooks are left empty.
     */
    private final ShawshankCallback<AccountMo> accountCallback = new ShawshankCallback<AccountMo>() {
        @Override
        public void onRequestStart() {
        }

        @Override
        public void onCacheResult(boolean isCache, AccountMo result) {
        }

        @Override
        public void onSuccess(AccountMo result) {
            accountVo = new AccountVo(result);
            showAccount();
        }

        @Override
        public void onFailure(int errorCode, int subErrorCode, String errorMsg) {
            // Falls back to the user_load_fail text when the server gives no message; the text
            // views keep whatever they showed before.
            CollectionUtils.getInstance().showToast(getActivity(),
                    CollectionUtils.getInstance().isEmpty(errorMsg) ? getString(R.string.user_load_fail) : errorMsg);
        }
    };
}
