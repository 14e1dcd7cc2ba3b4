/*
 * Goods-selection screen built on data binding. The base class hooks split the setup: initBinding
 * inflates the layout, initViews fills a GoodsSelectViewModel from the intent extras (selected
 * good, locked seats, cinema, schedule), and initListeners creates the presenter. loadData then
 * links the view model, presenter, binding and activity, loads the goods and starts the seat-lock
 * countdown. loadData uses objects created by initViews and initListeners, so both must run before
 * it, and onDestroy needs the presenter to cancel the lock timer.
 */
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

public class NewGoodListActivity extends BaseActivityMVVM{

    private NewGoodListBinding binding;
    private GoodsSelectViewModel viewModel;
    private GoodsListPresenter presenter;

    @Override
    protected void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goods_list_mvvm);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        viewModel = new GoodsSelectViewModel();
        viewModel.attach(this);
        // getSerializableExtra returns null for any absent key, so each of these four view-model
        // fields can be null when the sender omits it.
        viewModel.selectedGood = (GoodVo) intent.getSerializableExtra("com.quanonix.data.SELECTED_GOOD_VO");
        viewModel.lockSeats = (LockSeatsVo) intent.getSerializableExtra("lockSeatBack");
        viewModel.cinema = (CinemaVo) intent.getSerializableExtra("selectCinema");
        // The schedule is read under the key "schudele" exactly as spelled, so the sending screen
        // must use the same key.
        viewModel.schedule = (ScheduleVo) intent.getSerializableExtra("schudele");

    }

    @Override
    protected void initListeners() {
        presenter = new GoodsListPresenter();
    }

    @Override
    protected void loadData() {
        // All cross-references are set before the binding receives its variables and before the
        // goods request starts, so callbacks find both sides in place.
        viewModel.binding = binding;
        viewModel.selectPresenter = presenter;
        presenter.activity = this;
        presenter.view = viewModel;
        binding.setViewModel(viewModel);
        binding.setPresenter(presenter);
        // Sets up the status bar view from the binding before any data is requested.
        ActivityHelper.initStatusBar(binding.statusBar);
        presenter.loadGoods();
        presenter.startLockCountdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lock countdown is cancelled after the base teardown; this needs the presenter
        // created in initListeners.
        presenter.cancelLockTimer();
    }



}
