/*
 * The activity is a thin view over MyOrderDetailPresenter. onCreate binds the views, sets the
 * timer's finish listener, then calls init with the intent and loadOrder. Button clicks and the
 * back key are forwarded to the presenter, which answers through the AMyOrderDetailVInterface
 * methods to render the order, show messages and dialogs, dial, navigate or close. One dialog
 * field is shared by the cancel confirmation, the pay tool picker and the codes dialog.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.MyOrderDetailPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrderDetailVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogButtonListener;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.OnDialogClickListener;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.widget.TimerTextView;

import java.util.List;

/**
 * One order (extras "orderId", "orderType"; "should_back_to_main" makes back go to the main
 * screen): its film or goods, cinema, seats, amount and state. An unpaid order counts down its
 * pay time and can be paid or cancelled; a paid one shows its codes and, when refundable, can be
 * refunded.
 */
public class MyOrderDetailActivity extends TicketBaseActivity implements AMyOrderDetailVInterface {

    /**
     * Created in onCreate and released in onDestroy. Every click handler goes through it.
     */
    MyOrderDetailPresenter presenter;
    /**
     * Holds the most recently created dialog. Each show method replaces it, so dismissDialog
     * reaches only the last one.
     */
    Dialog dialog;
    /**
     * Set only when showCodeDialog runs. selectCodePage reads its tab row, so it must not be
     * called before a codes dialog has been built.
     */
    ViewHolder holder;

    @Bind(R.id.amod_error_message)
    TextView errorMessageTv;
    @Bind(R.id.amod_content)
    ScrollView contentLayout;
    @Bind(R.id.amod_status)
    TextView statusTv;
    @Bind(R.id.amod_pay_layout)
    LinearLayout payLayout;
    @Bind(R.id.amod_timer)
    TimerTextView timerTv;
    @Bind(R.id.amod_film_layout)
    LinearLayout filmLayout;
    @Bind(R.id.amod_film_name)
    TextView filmNameTv;
    @Bind(R.id.amod_show)
    TextView showTv;
    @Bind(R.id.amod_seats)
    TextView seatsTv;
    @Bind(R.id.amod_goods_layout)
    LinearLayout goodsLayout;
    @Bind(R.id.amod_goods)
    TextView goodsTv;
    @Bind(R.id.amod_codes)
    TextView codesTv;
    @Bind(R.id.amod_cinema_name)
    TextView cinemaNameTv;
    @Bind(R.id.amod_amount)
    TextView amountTv;
    @Bind(R.id.amod_cancel_bt)
    Button cancelBt;
    @Bind(R.id.amod_buy_bt)
    Button buyBt;
    @Bind(R.id.amod_refund_bt)
    Button refundBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        ButterKnife.bind(this);
        // The listener is set before loadOrder, so a timer that showOrder starts already has
        // someone to report its end to.
        timerTv.setOnTimerFinishListener(new MyOrderDetailTimerListener(this));
        presenter = new MyOrderDetailPresenter();
        // init comes first so that loadOrder has the view and intent to work with.
        presenter.init(this, getIntent());
        presenter.loadOrder();
    }

    @OnClick(R.id.btn_header_left)
    void onClickBackBtn() {
        presenter.back();
    }

    @Override
    public void onBackPressed() {
        // The back key goes to the same presenter call as the header button instead of the default
        // finish, so the two behave the same.
        presenter.back();
    }

    @OnClick(R.id.amod_buy_bt)
    void onClickBuyOrderBtn() {
        presenter.buyOrder();
    }

    @OnClick(R.id.amod_call_bt)
    void onClickCallCinemaPhoneBtn() {
        presenter.callCinema();
    }

    @OnClick(R.id.amod_cancel_bt)
    void onClickCancelOrderBtn() {
        presenter.cancelOrder();
    }

    /**
     * Shows all the goods, or only the first line again.
     */
    @OnClick(R.id.amod_goods_layout)
    void onClickGoodsDetailLayout() {
        // Toggle: when maxLines is 1 it becomes Integer.MAX_VALUE, and any other value goes back
        // to 1.
        goodsTv.setMaxLines(goodsTv.getMaxLines() == 1 ? Integer.MAX_VALUE : 1);
    }

    @OnClick(R.id.btn_header_right)
    void onClickRefresh() {
        // A reload runs through showOrder again, which resets every section and button from the
        // fresh data.
        presenter.loadOrder();
    }

    @OnClick(R.id.amod_refund_bt)
    void onClickRefundOrderBtn() {
        presenter.refundOrder();
    }

    @OnClick(R.id.amod_codes)
    void onShowCodeDetailClick() {
        presenter.showCodes();
    }

    /**
     * Highlights the tab of code page index.
     */
    void selectCodePage(int index) {
        // Example: with three tabs and index 2, only child 2 is selected and children 0 and 1 are
        // cleared.
        for (int i = 0; i < holder.layoutCodeTabs.getChildCount(); i++) {
            holder.layoutCodeTabs.getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    public void showLoadingDialog(String message) {
        LoadingDialogManager.getInstance().show(this, message, false);
    }

    @Override
    public void cancelLoadingDialog() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public void showOrder(OrderVo order) {
        errorMessageTv.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        statusTv.setText(order.getStatusText());
        if (order.isUnpaid()) {
            payLayout.setVisibility(View.VISIBLE);
            // The remaining time is in milliseconds; a pay end ten minutes ahead gives 600000. The
            // countdown restarts on every showOrder, including refreshes.
            timerTv.startTimer(order.getPayEndTime() - System.currentTimeMillis());
        } else {
            payLayout.setVisibility(View.GONE);
            // Stops the countdown, so a reload that finds the order no longer unpaid leaves no
            // timer running.
            timerTv.cancelTimer();
        }
        // The ticket and goods sections are decided independently, so one order can show both.
        filmLayout.setVisibility(order.hasTicket() ? View.VISIBLE : View.GONE);
        if (order.hasTicket()) {
            filmNameTv.setText(order.getTitle());
            showTv.setText(order.getShowText());
            seatsTv.setText(order.getSeatText());
        }
        goodsLayout.setVisibility(order.hasGoods() ? View.VISIBLE : View.GONE);
        if (order.hasGoods()) {
            goodsTv.setText(order.getGoodsText());
        }
        // The codes entry needs both a paid order and at least one code.
        codesTv.setVisibility(order.isPaid() && !order.getCodes().isEmpty() ? View.VISIBLE : View.GONE);
        cinemaNameTv.setText(order.getCinemaName());
        amountTv.setText(order.getAmountText());
        // Cancel and buy share one condition, an unpaid order. Refund depends only on
        // isRefundable.
        cancelBt.setVisibility(order.isUnpaid() ? View.VISIBLE : View.GONE);
        buyBt.setVisibility(order.isUnpaid() ? View.VISIBLE : View.GONE);
        refundBt.setVisibility(order.isRefundable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadFail(String error) {
        contentLayout.setVisibility(View.GONE);
        errorMessageTv.setVisibility(View.VISIBLE);
        // Shows the given message, or the generic load failure text when it is empty.
        errorMessageTv.setText(CollectionUtils.getInstance().isEmpty(error) ? getString(R.string.order_detail_fail) : error);
    }

    @Override
    public void showTips(String tips) {
        CollectionUtils.getInstance().showToast(this, tips);
    }

    @Override
    public void showCancelDialog() {
        // The two button texts come from resources. DialogButtons relays the dialog's confirm and
        // cancel to a MyOrderDetailCancelDialogListener built with this activity. The final true
        // is passed as is.
        dialog = LoadingDialogManager.getInstance().createDialog(this, getString(R.string.order_cancel_confirm),
                getString(R.string.order_cancel_ok), getString(R.string.order_cancel_no),
                new DialogButtons(new MyOrderDetailCancelDialogListener(this)), true);
        dialog.show();
    }

    @Override
    public void showPayTools(String[] names) {
        dialog = new AlertDialog.Builder(this).setTitle(R.string.order_choose_pay_tool)
                .setItems(names, new PayToolClick(presenter)).show();
    }

    @Override
    public void showCodeDialog(List<OrderMo.CodeMo> codes) {
        // A new dialog and ViewHolder are made on every call, so tabs are never added twice to the
        // same row.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_order_codes);
        holder = new ViewHolder(dialog);
        for (int i = 0; i < codes.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(codes.get(i).name);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.order_tab_text));
            // The tag holds the tab's index for the tab click listener.
            tab.setTag(i);
            tab.setOnClickListener(new MyOrderDetailTagClickListener(this, holder));
            // Zero width with weight 1 makes the tabs share the row equally; two codes give each
            // tab half the width.
            holder.layoutCodeTabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        holder.viewpagerCode.setAdapter(new CodePagerAdapter(codes));
        holder.viewpagerCode.addOnPageChangeListener(new MyOrderDetailPageChangeListener(this));
        holder.btnCodeClose.setOnClickListener(new MyOrderDetailDismissClickListener(this));
        // Cancelling the dialog by back key or outside tap is turned into the listener's onCancel.
        dialog.setOnCancelListener(new CodeDialogCancel(new MyOrderDetailCodeDialogListener(this)));
        // The pager starts at page 0 without a page change callback, so the first tab is selected
        // by hand.
        selectCodePage(0);
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // Dismisses whatever dialog was stored last.
        dialog.dismiss();
    }

    @Override
    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @Override
    public void goBackToMain() {
        Intent intent = new Intent();
        intent.setClass(this, NewMainActivity.class);
        // CLEAR_TOP closes the activities above an existing main screen in the task. This activity
        // does not finish itself here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and the shared loading dialog before releasing the presenter, then
        // the base class teardown runs.
        timerTv.cancelTimer();
        LoadingDialogManager.getInstance().dismiss();
        presenter.release();
        super.onDestroy();
    }

    /**
     * The views of the codes dialog.
     */
    static class ViewHolder {
        LinearLayout layoutCodeTabs;
        ViewPager viewpagerCode;
        TextView btnCodeClose;

        ViewHolder(Dialog dialog) {
            layoutCodeTabs = (LinearLayout) dialog.findViewById(R.id.layout_code_tabs);
            viewpagerCode = (ViewPager) dialog.findViewById(R.id.viewpager_code);
            btnCodeClose = (TextView) dialog.findViewById(R.id.btn_code_close);
        }
    }

    /**
     * One page per code, the code in large type.
     */
    static class CodePagerAdapter extends PagerAdapter {
        /**
         * Each page shows one code, and the tab at the same index shows that code's name.
         */
        private final List<OrderMo.CodeMo> codes;

        CodePagerAdapter(List<OrderMo.CodeMo> codes) {
            this.codes = codes;
        }

        @Override
        public int getCount() {
            return codes.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView page = new TextView(container.getContext());
            page.setText(codes.get(position).code);
            page.setGravity(Gravity.CENTER);
            // The code text is 28sp and centred on its page.
            page.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the correct match.
            return view == object;
        }
    }

    /**
     * The app's message dialog buttons passed on to a DialogButtonListener.
     */
    static class DialogButtons implements OnDialogClickListener {
        /**
         * Confirm and cancel are forwarded unchanged to this listener.
         */
        private final DialogButtonListener listener;

        DialogButtons(DialogButtonListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }

        @Override
        public void onConfirm() {
            listener.onConfirm();
        }
    }

    /**
     * Cancelling the codes dialog (back key, a tap outside) is its listener's cancel.
     */
    static class CodeDialogCancel implements DialogInterface.OnCancelListener {
        private final DialogButtonListener listener;

        CodeDialogCancel(DialogButtonListener listener) {
            this.listener = listener;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            // Whatever triggered the cancel, the listener sees only onCancel.
            listener.onCancel();
        }
    }

    /**
     * A tap on a pay tool pays with it.
     */
    static class PayToolClick implements DialogInterface.OnClickListener {
        private final MyOrderDetailPresenter presenter;

        PayToolClick(MyOrderDetailPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is the tapped row's index in the names array shown by showPayTools.
            presenter.payOrder(which);
        }
    }
}
