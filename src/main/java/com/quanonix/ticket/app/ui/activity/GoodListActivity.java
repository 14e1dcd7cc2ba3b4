package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.confirmgoodorder.GoodListPresenter;
import com.quanonix.ticket.app.presenter.helper.ActivityHelper;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.vInterface.AGoodListVInterface;
import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;
import com.quanonix.ticket.app.ui.widget.dialog.LoadingDialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.OnDialogClickListener;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.databinding.GoodsGroupItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods list on GoodListPresenter (extras selectCinema, giveGoodsServiceName naming the goodsBiz,
 * and with locked seats schudele and lockSeatBack). Each row's counter adds or removes one piece
 * (a package counts whole here); the buy button goes to the pay page the goodsBiz names.
 */
public class GoodListActivity extends TicketBaseActivity implements AGoodListVInterface, View.OnClickListener {

    private GoodListPresenter presenter;
    private final List<GoodCategoryVo> categories = new ArrayList<>();
    private final GoodsAdapter adapter = new GoodsAdapter();
    private CountDownTimer countDownTimer;
    private String seatLabel = "";
    private String timeLeftLabel = "";

    private ExpandableListView listView;
    private TextView tipText;
    private TextView messageText;
    private TextView totalText;
    private Button buyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_list);
        listView = (ExpandableListView) findViewById(R.id.good_list);
        tipText = (TextView) findViewById(R.id.good_list_tip);
        messageText = (TextView) findViewById(R.id.good_list_message);
        totalText = (TextView) findViewById(R.id.good_list_total);
        buyButton = (Button) findViewById(R.id.good_list_buy);
        buyButton.setOnClickListener(this);
        ActivityHelper.setupList(listView);
        listView.setAdapter(adapter);
        presenter = new GoodListPresenter();
        presenter.attachView(this, savedInstanceState, getIntent());
        presenter.startCountDown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.release(isFinishing());
    }

    /**
     * The buy button.
     */
    @Override
    public void onClick(View v) {
        presenter.goToNext();
    }

    @Override
    public void loadingPosList() {
        LoadingDialogManager.getInstance().show(this, getString(R.string.load_good_list), true);
    }

    @Override
    public void loadPosListSuccess(List<GoodCategoryVo> list, int seatCount) {
        LoadingDialogManager.getInstance().dismiss();
        categories.clear();
        categories.addAll(list);
        adapter.notifyDataSetChanged();
        ActivityHelper.expandGroups(listView, categories.size());
        messageText.setVisibility(View.GONE);
        showSeatCount(seatCount);
    }

    @Override
    public void showNoData() {
        showMessage(getString(R.string.has_no_good));
    }

    @Override
    public void loadPosListFail(String message) {
        showMessage(TextUtils.isEmpty(message) ? getString(R.string.get_good_fail) : message);
    }

    private void showMessage(String message) {
        LoadingDialogManager.getInstance().dismiss();
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
    }

    private void showSeatCount(int seatCount) {
        if (seatCount >= 0) {
            seatLabel = getString(R.string.seat_selection_label, seatCount) + "  ";
            showTip();
        }
    }

    /**
     * The seat count and the time left on the lock, as far as known.
     */
    private void showTip() {
        tipText.setText(seatLabel + timeLeftLabel);
        tipText.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPosBuyText(String text) {
        buyButton.setText(text);
    }

    /**
     * Shows the time left on the lock; when it is over, the seats are offered again.
     */
    @Override
    public void startCountDownTime(long timeLeft) {
        countDownTimer = new CountDownTimer(timeLeft, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftLabel = getString(R.string.lock_time_left) + " " + millisUntilFinished / 60000 + "分" + (millisUntilFinished / 1000) % 60 + "秒";
                showTip();
            }

            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    LoadingDialogManager.getInstance().createDialog(GoodListActivity.this, getString(R.string.lock_seat_timeout),
                            getString(R.string.i_know), null, new BackToSeat(), false).show();
                }
            }
        }.start();
    }

    /**
     * Seats were to be locked, but no lock came with the screen.
     */
    @Override
    public void illegal() {
        finish();
    }

    @Override
    public void loginCancel(Bundle bundle) {
        finish();
    }

    @Override
    public void justBack() {
        finish();
    }

    @Override
    public void refreshSelectPos(int position, int itemPos, String totalPrice, List<GoodCategoryVo> list, int normalCount,
                                 int privilegeCount, String tip, boolean canBuy, boolean isAdd, int seatCount) {
        adapter.notifyDataSetChanged();
        totalText.setText(getString(R.string.goods_total, "￥" + PriceCalculator.getInstance().formatCentsToYuan(Long.parseLong(totalPrice))));
        totalText.setVisibility(canBuy ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void cantGoToNext(String tip) {
        CollectionUtils.getInstance().showToast(this, tip);
    }

    @Override
    public void selectTooMuch() {
        CollectionUtils.getInstance().showToast(this, getString(R.string.select_too_much));
    }

    @Override
    public void selectTooMuchPrivilege() {
        CollectionUtils.getInstance().showToast(this, getString(R.string.select_too_much_privielge));
    }

    /**
     * Not reached: this list adds a package through onAddClick, whole, as its pay parameters
     * ("id-count") carry no options.
     */
    @Override
    public void showSelectGroupPackage(GoodVo goodVo) {
    }

    @Override
    public void backToSeat(Bundle bundle) {
        Intent intent = new Intent(this, SeatActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void gotoGoodsPay(Bundle bundle) {
        startActivity(new Intent(this, ConfirmGoodOrderActivity.class).putExtras(bundle));
    }

    @Override
    public void gotoMixPay(Bundle bundle) {
        startActivity(new Intent(this, ConfirmOrderActivity.class).putExtras(bundle));
    }

    class BackToSeat implements OnDialogClickListener {
        @Override
        public void onCancel() {
        }

        @Override
        public void onConfirm() {
            presenter.backToSeat2();
        }
    }

    /**
     * The categories and their goods; a row's plus and minus go to the presenter by position.
     */
    class GoodsAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return categories.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return categories.get(groupPosition).getGoods().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return categories.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return categories.get(groupPosition).getGoods().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GoodsGroupItemBinding binding = convertView == null
                    ? GoodsGroupItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : (GoodsGroupItemBinding) DataBindingUtil.bind(convertView);
            binding.setItem(categories.get(groupPosition));
            binding.executePendingBindings();
            return binding.getRoot();
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.good_list_item, parent, false);
            GoodVo good = categories.get(groupPosition).getGoods().get(childPosition);
            ((TextView) row.findViewById(R.id.good_list_item_name)).setText(good.getName());
            ((TextView) row.findViewById(R.id.good_list_item_price)).setText(good.getPriceLabel());
            PlusMinusView counter = (PlusMinusView) row.findViewById(R.id.good_list_item_counter);
            counter.setNumber(good.getSelectCount());
            counter.setMinusBtEnable(good.getSelectCount() > 0);
            counter.setOnPlusBtClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onAddClick(groupPosition, childPosition);
                }
            });
            counter.setOnMinusBtClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onMinusClick(groupPosition, childPosition);
                }
            });
            return row;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }
}
