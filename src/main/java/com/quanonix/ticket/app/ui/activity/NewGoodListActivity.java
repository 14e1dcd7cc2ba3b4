package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.BaseActivityMVVM;
import com.quanonix.ticket.app.presenter.coupon.GoodsSelectViewModel;
import com.quanonix.ticket.app.presenter.goods.GoodsListPresenter;
import com.quanonix.ticket.app.presenter.helper.ActivityHelper;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.databinding.NewGoodListBinding;

/**
 * Goods selection screen built on data binding. GoodsSelectViewModel holds the state,
 * GoodsListPresenter handles actions, and each keeps a reference to the other.
 */
public class NewGoodListActivity extends BaseActivityMVVM{

    private NewGoodListBinding binding;
    private GoodsSelectViewModel goodListPresenter;
    private GoodsListPresenter scheduleSeatPresenter;

    @Override
    protected void initBundle() {
        // The binding is created here, before initViews, because loadData reads it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_list_mvvm);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        goodListPresenter = new GoodsSelectViewModel();
        goodListPresenter.attach(this);
        // These extra keys must match, as written, the keys the launching screen puts into the
        // intent. Otherwise the fields are left null.
        goodListPresenter.selectedGood = (GoodVo) intent.getSerializableExtra("com.quanonix.data.SELECTED_GOOD_VO");
        goodListPresenter.lockSeats = (LockSeatsVo) intent.getSerializableExtra("lockSeatBack");
        goodListPresenter.cinema = (CinemaVo) intent.getSerializableExtra("selectCinema");
        goodListPresenter.schedule = (ScheduleVo) intent.getSerializableExtra("schudele");

    }

    @Override
    protected void initListeners() {
        scheduleSeatPresenter = new GoodsListPresenter();
    }

    @Override
    protected void loadData() {
        // All cross-references are set before the binding receives its variables and before the
        // seat-lock request starts, so callbacks find both sides in place.
        goodListPresenter.binding = binding;
        goodListPresenter.selectPresenter = scheduleSeatPresenter;
        scheduleSeatPresenter.activity = this;
        scheduleSeatPresenter.view = goodListPresenter;
        binding.setViewModel(goodListPresenter);
        binding.setPresenter(scheduleSeatPresenter);
        ActivityHelper.initStatusBar(binding.statusBar);
        scheduleSeatPresenter.requestSeatLock();
        scheduleSeatPresenter.startLockCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lock countdown started in loadData is cancelled here so it does not keep running
        // after the screen closes.
        scheduleSeatPresenter.cancelLockTimer();
    }



}
