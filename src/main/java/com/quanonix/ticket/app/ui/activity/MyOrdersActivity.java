/*
 * Shows the user's orders in two tabs, paid and unpaid, each a ListView inside one ViewSwitcher,
 * plus a shared panel for errors and the empty state. Loading goes through a MyOrdersPresenter,
 * which reports back through the view-interface methods that fill adapters or switch between the
 * lists and the panel. The selected state of the two tab buttons records the current tab, and
 * onResume and the refresh button read it to decide which list to reload. A push intent with
 * pushType "2" opens an order detail, both at creation and on a new intent.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.confirmgoodorder.MyOrdersPresenterImpl;
import com.quanonix.ticket.app.presenter.order.MyOrdersPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrdersVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.app.ui.adapter.MyOrdersAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.List;

public class MyOrdersActivity extends TicketBaseActivity implements AMyOrdersVInterface, MyOrdersAdapter.MyOrdersAdapterListener {

    private static final int HAS_BUY_TAB = 1;

    /**
     * Created in initPresenter during onCreate; onResume, onSaveInstanceState and onDestroy all
     * assume it is already set.
     */
    private MyOrdersPresenter myOrdersPresenter;
    /**
     * Both adapters start null and are created by refreshAdapter the first time their list
     * receives a non-empty result.
     */
    private MyOrdersAdapter   ordersAdapter;
    private MyOrdersAdapter   unpaidOrdersAdapter;

    @Bind(R.id.ihb_tv_name)
    TextView           ihbTvName;                    // 页面title
    @Bind(R.id.amo_select_layout)
    LinearLayout       switchLayout;                 // 头部切换View
    @Bind(R.id.amo_has_buy_bt)
    Button             hasBuyBt;
    @Bind(R.id.amo_wait_to_pay_bt)
    Button             waitToBuyBt;
    @Bind(R.id.amo_my_orders_list)
    ListView           amoMyOrdersList;
    @Bind(R.id.amo_wait_to_pay_orders_list)
    ListView           amoWaitToPayOrdersList;
    @Bind(R.id.amo_view_switch)
    ViewSwitcher       amoViewSwitch;                // 切换View
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout       refreshLayout;
    @Bind(R.id.ifr_error_message)
    TextView     errorMessageTv;
    @Bind(R.id.ifr_error_img)
    ImageView    ifrErrorImg;
    @Bind(R.id.ifr_refresh_bt)
    Button       ifrRefreshBt;

    private Animation slideOutLeftAnim;
    private Animation slideOutRightAnim;
    private Animation slideInLeftAnim;
    private Animation slideInRightAnim;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);

        // initHeader marks the paid tab selected before the presenter starts, so the first
        // onResume reloads paid orders.
        initHeader();
        initAnimations();
        initListeners();
        // The presenter gets both the saved state and the launch intent, so it can restore or read
        // its own inputs.
        initPresenter(savedInstanceState, getIntent());
        handlePushIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info("MyOrdersActivity", "onStart");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("MyOrdersActivity", "onNewIntent");
        // Replacing the stored intent makes handlePushIntent read the new push extras instead of
        // the ones from the original launch.
        setIntent(intent);
        handlePushIntent();
    }

    /**
     * Only pushType "2" acts: it opens the order detail when both the "inputOrderId" and
     * "inputOrderType" extras are non-empty. Types "3", "4", any other value and none are ignored.
     */
    public void handlePushIntent() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The "" default keeps a missing pushType from reaching the switch as null, which
            // would throw; "" falls to the default branch.
            String pushType = bundle.getString("pushType", "");
            switch (pushType) {
                case "2":
                    Intent intent = getGoToMyOrderDetailIntent();
                    String orderId = bundle.getString("inputOrderId");
                    String orderType = bundle.getString("inputOrderType");

                    Logger.info("MyOrdersActivity", "doWithUmengPush()-->pushType=" + pushType + ",orderId=" + orderId + ",orderType=" + orderType);

                    if (!StringUtil.isEmpty(orderId) && !StringUtil.isEmpty(orderType)) {
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("orderType", orderType);
                        startActivity(intent);
                    }
                    break;

                case "3":
                case "4":
                default:
                    break;

            }
        }
    }

    @Override
    public void onResume() {

        // Clearing both loading flags before reloading lets the selected tab's load start even if
        // an earlier load was left marked as running.
        myOrdersPresenter.onViewResume();

        myOrdersPresenter.setPaidOrdersLoading(false);

        myOrdersPresenter.setUnpaidOrdersLoading(false);

        // Reloads only the selected tab, passing false where the tab buttons pass true. If neither
        // button is selected, nothing is reloaded.
        if (waitToBuyBt.isSelected()) {
            myOrdersPresenter.loadUnpaidOrders(false);
        } else if (hasBuyBt.isSelected()) {
            myOrdersPresenter.loadPaidOrders(false);
        }

        super.onResume();
    }

    private void initHeader() {
        ihbTvName.setText(getText(R.string.my_orders));

        // 默认
        hasBuyBt.setSelected(true);

        waitToBuyBt.setSelected(false);

    }

    private void initAnimations() {
        slideInLeftAnim = AnimationUtils.loadAnimation(this, R.anim.translate_in_from_left);
        slideInRightAnim = AnimationUtils.loadAnimation(this, R.anim.translate_in_from_right);
        slideOutLeftAnim = AnimationUtils.loadAnimation(this, R.anim.translate_out_from_left);
        slideOutRightAnim = AnimationUtils.loadAnimation(this, R.anim.translate_out_from_right);
    }

    private void initListeners() {
        // Each list gets its own item-click listener that holds this activity.
        amoMyOrdersList.setOnItemClickListener(new MyOrdersFirstItemClickListener(this));
        amoWaitToPayOrdersList.setOnItemClickListener(new MyOrdersSecondItemClickListener(this));
    }

    /**
     * Asks the presenter for the order at this tab and position. The detail screen opens only when
     * the order, its id and its type are all non-null; otherwise the click does nothing.
     */
    void openOrderDetail(int tab, int position) {
        OrderVo orderVo = myOrdersPresenter.getOrder(tab, position);
        Intent intent = getGoToMyOrderDetailIntent();
        if (orderVo != null && orderVo.getOrderId() != null && orderVo.getOrderType() != null) {
            intent.putExtra("orderId", orderVo.getOrderId());
            intent.putExtra("orderType", orderVo.getOrderType());
            startActivity(intent);
        }
    }

    @OnClick(R.id.ihb_bt_back)
    public void onClickBack() {
        // Pending requests are cancelled before finishing so their results do not reach a closing
        // screen.
        myOrdersPresenter.cancelRequests();
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Does not call the base back handling; it cancels requests and finishes, the same as the
        // header back button.
        myOrdersPresenter.cancelRequests();
        finish();
    }

    @OnClick(R.id.amo_has_buy_bt)
    public void onClickHasBuy() {
        // Tab 0 is the paid list; a tab click loads with true, while resume and refresh pass
        // false.
        switchTab(0);
        myOrdersPresenter.loadPaidOrders(true);
    }

    /**
     * Tab 0 selects the paid button and any other value selects the unpaid one. The ViewSwitcher
     * shows the child with the same index, so switchTab(1) selects waitToBuyBt and shows child 1,
     * the unpaid list.
     */
    private void switchTab(int tab) {
        boolean hasBuyTab = tab == 0;
        hasBuyBt.setSelected(hasBuyTab);
        waitToBuyBt.setSelected(!hasBuyTab);
        amoViewSwitch.setDisplayedChild(tab);
    }

    @OnClick(R.id.amo_wait_to_pay_bt)
    public void onClickWaitToPay() {
        switchTab(1);
        myOrdersPresenter.loadUnpaidOrders(true);
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefresh() {
        // Any state other than the paid button being selected is treated as the unpaid tab.
        if (hasBuyBt.isSelected()) {
            myOrdersPresenter.loadPaidOrders(false);
        } else {
            myOrdersPresenter.loadUnpaidOrders(false);
        }
    }

    @Override
    public void goBackToMain() {
        Intent intent = new Intent();
        intent.setClass(this, NewMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing NewMainActivity in the
        // task, including this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /****************************
     * ######## 以下是接口提供的方法
     ******************************/

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void showLoadingDialog(String message) {
        LoadingDialogManager.getInstance().show(this,message, false);
    }

    @Override
    public void cancelLoadingDialog() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    public Intent getGoToMyOrderDetailIntent() {
        Intent intent = new Intent();
        intent.setClass(this, MyOrderDetailActivity.class);
        return intent;
    }

    @Override
    public void handleOrderClick(OrderVo orderVo) {
        myOrdersPresenter.handleOrderClick(orderVo);
    }

    /**
     * Returns a new adapter only when none existed yet. Otherwise it updates and notifies the
     * existing adapter and returns null, and empty items change nothing and also return null.
     * Callers attach the adapter to the list only on a non-null return.
     */
    private MyOrdersAdapter refreshAdapter(ListView list, List<OrderVo> items, MyOrdersAdapter adapter) {
        if (!CollectionUtils.getInstance().isEmpty(items)) {
            if (adapter == null) {
                return new MyOrdersAdapter(this, items);
            } else {
                adapter.setOrders(items);
                adapter.notifyDataSetChanged();
            }
        }
        return null;
    }

    @Override
    public void receivePaidOrders(List<OrderVo> items) {
        // An empty result leaves the screen as it was; the empty state is shown only through
        // noOrders.
        if (!CollectionUtils.getInstance().isEmpty(items)) {
            MyOrdersAdapter temp = refreshAdapter(amoMyOrdersList, items, ordersAdapter);
            if (temp != null) {
                ordersAdapter = temp;
                amoMyOrdersList.setAdapter(ordersAdapter);
            }
            // Once data arrives, the error panel is hidden and the lists are shown again.
            refreshLayout.setVisibility(View.GONE);
            amoViewSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gotoOrderDetail(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, MyOrderDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void gotoSuccess(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, PaySuccessActivity.class);
        startActivity(intent);
    }

    @Override
    public void loadingPaidOrders() {
        refreshLayout.setVisibility(View.GONE);
        amoViewSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void receiveUnpaidOrders(List<OrderVo> items) {
        if (!CollectionUtils.getInstance().isEmpty(items)) {
            MyOrdersAdapter temp = refreshAdapter(amoWaitToPayOrdersList, items, unpaidOrdersAdapter);
            if (temp != null) {
                unpaidOrdersAdapter = temp;
                amoWaitToPayOrdersList.setAdapter(unpaidOrdersAdapter);
            }
            refreshLayout.setVisibility(View.GONE);
            amoViewSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadingUnpaidOrders() {
        refreshLayout.setVisibility(View.GONE);
        amoViewSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadMyOrdersFail(String error) {
        // The failure state shows the panel with its refresh button and hides both lists. An empty
        // error text falls back to the generic failure string.
        refreshLayout.setVisibility(View.VISIBLE);
        ifrRefreshBt.setVisibility(View.VISIBLE);
        amoViewSwitch.setVisibility(View.GONE);
        if (!CollectionUtils.getInstance().isEmpty(error)) {
            errorMessageTv.setText(error);
        } else {
            errorMessageTv.setText(getText(R.string.receive_orders_fail));
        }
    }

    @Override
    public void showTips(String tips) {
        CollectionUtils.getInstance().showToast(this, tips);
    }

    /**
     * Unlike loadMyOrdersFail, this hides the refresh button.
     */
    @Override
    public void noOrders() {
        refreshLayout.setVisibility(View.VISIBLE);
        amoViewSwitch.setVisibility(View.GONE);
        errorMessageTv.setText(getText(R.string.no_orders));
        ifrRefreshBt.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its own state into outState before the base class saves the rest.
        super.onSaveInstanceState(myOrdersPresenter.saveState(outState));
    }

    private void initPresenter(Bundle savedInstanceState, Intent intent) {
        // The null check keeps an existing presenter rather than replacing it; init is still
        // called with the current state and intent.
        if (myOrdersPresenter == null) {
            myOrdersPresenter = new MyOrdersPresenterImpl();
        }
        myOrdersPresenter.init(this, savedInstanceState, intent);
    }

    @Override
    protected void onDestroy() {
        // The presenter is marked destroyed before the base teardown, so late callbacks can detect
        // that the screen is gone.
        LoadingDialogManager.getInstance().dismiss();
        myOrdersPresenter.setDestroyed(true);
        super.onDestroy();
    }

}
