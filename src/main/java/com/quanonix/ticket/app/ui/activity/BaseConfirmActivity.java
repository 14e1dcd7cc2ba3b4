/*
 * Provides the widgets, dialogs and navigation shared by the ticket and goods confirm screens.
 * onCreate here only finds the views and wires the back, privilege and pay clicks to abstract
 * hooks; the subclass must assign presenter in its own onCreate, because onResume, saved state and
 * onDestroy call it. The presenter drives the screen through the public methods below, while each
 * hook forwards one user action back to it, so control passes back and forth between the two.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.PayToolHelper;
import com.quanonix.ticket.app.presenter.impl.BaseConfirmOrderPresenter;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.List;

/**
 * The view side shared by the two confirm screens (layout activity_confirm_order): price rows,
 * phone, notices, the pay tool selector, the card password and recharge prompts, and the screens
 * they lead to. Each screen makes its presenter in onCreate, passes the user's actions to it through
 * the abstract hooks, and has it follow the screen's resume, saved state and end here.
 */
abstract class BaseConfirmActivity<P extends BaseConfirmOrderPresenter<?>> extends TicketBaseActivity {

    /**
     * Request codes for the privilege and member card screens; onActivityResult below does not
     * tell them apart.
     */
    static final int REQUEST_PRIVILEGE = 1;
    static final int REQUEST_CARD = 2;

    TextView ticketInfoText;
    TextView goodsInfoText;
    TextView privilegeText;
    TextView ticketPriceText;
    TextView goodsPriceText;
    EditText phoneEdit;
    TextView refundText;
    TextView attentionText;
    TextView totalText;
    Button payButton;
    AlertDialog payToolDialog;
    /**
     * Index of the checked pay tool, -1 until a selector is shown; the selector sets its list's
     * check back to this value after every tap.
     */
    private int payToolSelected = -1;
    /**
     * Assigned by the subclass after super.onCreate returns; nothing in this class's onCreate
     * touches it.
     */
    P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ticketInfoText = (TextView) findViewById(R.id.confirm_ticket_info);
        goodsInfoText = (TextView) findViewById(R.id.confirm_goods_info);
        privilegeText = (TextView) findViewById(R.id.confirm_privilege);
        ticketPriceText = (TextView) findViewById(R.id.confirm_ticket_price);
        goodsPriceText = (TextView) findViewById(R.id.confirm_goods_price);
        phoneEdit = (EditText) findViewById(R.id.confirm_phone);
        refundText = (TextView) findViewById(R.id.confirm_refund);
        attentionText = (TextView) findViewById(R.id.confirm_attention);
        totalText = (TextView) findViewById(R.id.confirm_total);
        payButton = (Button) findViewById(R.id.confirm_pay);
        // The on-screen back arrow goes through onBackPressed, so it takes the same route to the
        // presenter as the hardware back key in each subclass.
        findViewById(R.id.confirm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        privilegeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrivilegeClick();
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClick();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both confirm screens set presenter in onCreate, before the first onResume reaches this
        // line.
        presenter.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter write its state into the bundle it later gets back through
        // attachView.
        presenter.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told the screen is exiting before the activity's own teardown runs.
        presenter.onExit(true);
        super.onDestroy();
    }

    abstract void onPrivilegeClick();

    abstract void onPayClick();

    abstract void onPayToolTap(int position);

    abstract void onPayToolConfirm();

    abstract void onPassword(String cardNumber, String password);

    abstract void onRecharge();

    abstract void onPrivilegeResult(Intent data);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every OK result with data, from either request code, is handed to onPrivilegeResult;
        // cancelled results and results without data are dropped.
        if (resultCode == RESULT_OK && data != null) {
            onPrivilegeResult(data);
        }
    }

    public Context getContext() {
        return this;
    }

    public void updatePhoneNum(String phone) {
        phoneEdit.setText(phone);
    }

    public String getPhoneNum() {
        // Surrounding spaces are trimmed, so an all-blank field returns an empty string.
        return phoneEdit.getText().toString().trim();
    }

    public void showCanRefund(boolean refundable) {
        refundText.setText(refundable ? R.string.pay_refundable : R.string.pay_not_refundable);
    }

    void showAttention(String text, boolean show) {
        attentionText.setText(text);
        attentionText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void loadingPayInfo() {
        LoadingDialogManager.getInstance().show(this, getString(R.string.pay_loading), true);
    }

    public void cancelLoading() {
        LoadingDialogManager.getInstance().dismiss();
    }

    public void payInfoFail(String msg) {
        cancelLoading();
        // A null message falls back to the generic pay-info failure text, so a toast is always
        // shown.
        toast(msg == null ? getString(R.string.pay_info_fail) : msg);
    }

    public void updatePrivilegeItem(String text, int status) {
        // A null text is shown as an empty string inside the row's format.
        privilegeText.setText(getString(R.string.pay_privilege_row, text == null ? "" : text));
    }

    public void updateTotalPrice(String totalText, int status) {
        this.totalText.setText(getString(R.string.pay_total, totalText));
    }

    public void changeEnsureText(boolean free) {
        payButton.setText(free ? R.string.pay_confirm_order : R.string.pay_confirm_pay);
    }

    String yuan(String cents) {
        // Prefixes the money string to the amount as formatted by PriceCalculator.
        return getString(R.string.money) + PriceCalculator.getInstance().formatDoubleString(cents);
    }

    /**
     * The pay tools with the one chosen; a tap goes to onPayToolTap, the button to onPayToolConfirm.
     * Without tools, only the amount is shown.
     */
    public void showPayToolSelector(String totalPrice, int consumeTimes, String pointDiscount, int type, List<PayToolVo> payTools, int selected) {
        // The title shows the amount to pay as PayToolHelper formats it from the total, consume
        // times, point discount and type.
        String title = PayToolHelper.getInstance().formatPrivilegePrice(totalPrice, consumeTimes, pointDiscount, type);
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getString(R.string.pay_tool_title, title));
        if (payTools != null) {
            String[] names = new String[payTools.size()];
            for (int i = 0; i < names.length; i++) {
                // A tool backed by a member card is listed with the card's number and formatted
                // balance; any other tool is listed by its own name.
                MemberCardVo card = payTools.get(i).getMemberCardVo();
                names[i] = card == null ? payTools.get(i).getPayToolName()
                        : getString(R.string.pay_tool_card, card.getCardNumber(), yuan(card.getBalance()));
            }
            // Stored before the dialog opens so that a tap can restore the check to it.
            payToolSelected = selected;
            builder.setSingleChoiceItems(names, selected, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onPayToolTap(which);
                    // After the hook runs, the checked row is set back to payToolSelected, which
                    // still holds the previous choice unless refreshPayToolSelect changed it
                    // during the tap. The tapped row therefore stays checked only when that call
                    // was made.
                    payToolDialog.getListView().setItemChecked(payToolSelected, true);
                }
            }).setPositiveButton(R.string.pay_confirm_pay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onPayToolConfirm();
                }
            });
        }
        // Kept in the field because the item listener above reads payToolDialog; it is set before
        // any tap can occur, since taps happen only after show.
        payToolDialog = builder.show();
    }

    public void refreshPayToolSelect(int position) {
        payToolSelected = position;
    }

    public void showInputMemberCardPassDialog(final String cardNumber) {
        final EditText passwordEdit = new EditText(this);
        passwordEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        new AlertDialog.Builder(this).setTitle(getString(R.string.pay_card_password_title, cardNumber)).setView(passwordEdit)
                .setPositiveButton(R.string.binding_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The card number is passed back with the typed text so the hook knows
                        // which card the password belongs to.
                        onPassword(cardNumber, passwordEdit.getText().toString());
                    }
                }).show();
    }

    public void notEnoughMoney(String balance, String totalPrice) {
        // Both amounts go through yuan; the recharge button calls onRecharge, and cancel just
        // closes the dialog.
        new AlertDialog.Builder(this).setMessage(getString(R.string.pay_not_enough_money, yuan(balance), yuan(totalPrice)))
                .setPositiveButton(R.string.pay_card_recharge, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onRecharge();
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    public void hasNoPhone() {
        toast(getString(R.string.pay_no_phone));
    }

    public void hasNoPrivilege() {
        toast(getString(R.string.pay_no_privilege));
    }

    public void hasNoPayMethod() {
        toast(getString(R.string.pay_no_pay_method));
    }

    public void illegalValue() {
        toast(getString(R.string.pay_illegal_value));
    }

    public void changePayMethod() {
        toast(getString(R.string.pay_change_method));
    }

    public void ordering() {
        // Shows the loading dialog with the ordering text; it differs from loadingPayInfo's call
        // in its final flag.
        LoadingDialogManager.getInstance().show(this, getString(R.string.pay_ordering), false);
    }

    public void payFail(String msg) {
        cancelLoading();
        // A null message only dismisses the loading dialog, without a toast.
        if (msg != null) {
            toast(msg);
        }
    }

    public void createTicketOrderFail(String msg) {
        // Unlike payFail, a null message here becomes the generic order-failure text, so a toast
        // is always shown.
        payFail(msg == null ? getString(R.string.pay_order_fail) : msg);
    }

    public void gotoSelectPrivilege(Bundle bundle) {
        // The bundle's entries are copied into the intent's extras, and the result comes back
        // under REQUEST_PRIVILEGE.
        startActivityForResult(new Intent(this, SelectPrivilegeActivity.class).putExtras(bundle), REQUEST_PRIVILEGE);
    }

    public void goMemberCardRechargeView(Bundle bundle) {
        // Here the whole bundle is nested under the extra key "bundle" instead of being spread
        // into the extras, so the card screen must read it by that key.
        startActivityForResult(new Intent(this, MemberCardActivity.class).putExtra("bundle", bundle), REQUEST_CARD);
    }

    public void gotoSuccess(Bundle bundle) {
        leaveFor(PaySuccessActivity.class, bundle);
    }

    public void gotoMyOrderDetail(Bundle bundle) {
        leaveFor(MyOrderDetailActivity.class, bundle);
    }

    void leaveFor(Class<?> screen, Bundle bundle) {
        // The loading dialog is dismissed before leaving, and finish removes this screen so that
        // back from the next screen does not return to the confirm page.
        cancelLoading();
        startActivity(new Intent(this, screen).putExtras(bundle));
        finish();
    }

    public void justBack() {
        finish();
    }

    void toast(String text) {
        CollectionUtils.getInstance().showToast(this, text);
    }
}
