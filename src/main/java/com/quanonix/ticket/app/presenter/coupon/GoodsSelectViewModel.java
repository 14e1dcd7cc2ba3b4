/*
 * Holds the state of a goods selection screen for data binding. updateGroup rebuilds goodVos by
 * flattening the new GoodsMo's categories through GroupGoodsFlattener and CandidateCollector,
 * keeps selectedGood on the fresh instance and preselects it. bindAdapter then hands the grouped
 * data to the expandable list. The action label, selection summary and total price are recomputed
 * from goodVos on each read. binding must be set before bindAdapter or any summary method.
 */
package com.quanonix.ticket.app.presenter.coupon;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quanonix.base.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.goods.GoodsListPresenter;
import com.quanonix.ticket.app.presenter.helper.ActivityHelper;
import com.quanonix.ticket.app.presenter.helper.EqualityHelper;
import com.quanonix.ticket.app.presenter.helper.PriceCalculator;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.GoodsListVo;
import com.quanonix.ticket.app.presenter.vModel.GroupSummaryVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.adapter.GoodsExpandableAdapter;
import com.quanonix.ticket.app.ui.adapter.GoodsGroupAdapter;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.CollectionUtils;
import com.quanonix.ticket.databinding.NewGoodListBinding;

import java.util.List;

import rx.Observable;

public class GoodsSelectViewModel extends BaseViewModel {
    /**
     * Monitor for the double-checked adapter creation in bindAdapter.
     */
    private static final String LOCK = "adapter_lock";
    public NewGoodListBinding binding;
    public GoodsListPresenter selectPresenter;

    @Bindable
    public boolean loading;
    public LockSeatsVo lockSeats;
    public CinemaVo cinema;
    public ScheduleVo schedule;
    /**
     * Good kept selected across refreshes; CandidateCollector swaps it for the matching new
     * instance during updateGroup.
     */
    public GoodVo selectedGood;
    @Bindable
    public boolean expanded = true;
    @Bindable
    public GoodsMo goods;
    @Bindable
    public GoodsListVo goodsGroup;
    public GoodsExpandableAdapter goodsAdapter;
    public GoodsGroupAdapter groupAdapter;
    public GroupSummaryVo groupSummary = new GroupSummaryVo();
    public StatusViewModel priceInfo = new StatusViewModel();
    @Bindable
    public List<GoodVo> goodVos = new ObservableArrayList<>();
    /**
     * Scratch total that SelectCountAccumulator fills during computeSelectedCount; it is only
     * meaningful right after that call.
     */
    int totalSelected = 0;
    @Bindable
    public int priceLabelRes = R.string.good_price_label_up;

    public GoodsSelectViewModel() {
        priceInfo.setMessage(TicketBaseApplication.getStr(R.string.has_no_good));
    }



    public String getTitle() {
        return TicketApplication.getStr(R.string.select_good);
    }

    @Bindable
    public String getActionLabel() {
        // Without locked seats the label is a plain confirm; with them it depends on whether any
        // good is selected.
        if (lockSeats == null) {
            return TicketBaseApplication.getStr(R.string.ensure);
        } else {
            int count = computeSelectedCount();
            return count <= 0 ? TicketBaseApplication.getStr(R.string.not_need_goods) : TicketBaseApplication.getStr(R.string.select_good_ready);
        }
    }

    /**
     * 绑定适配器
     */
    public void bindAdapter(Context context, GoodsListPresenter presenter) {
        // The adapter is created once and then reused. The second null check inside the lock stops
        // two callers from both creating one.
        if (goodsAdapter == null) {
            synchronized (LOCK) {
                List<GoodCategoryVo> list = null;
                if (goodsGroup != null) {
                    list = goodsGroup.getCategories();
                }
                if (goodsAdapter == null) {
                    goodsAdapter = new GoodsExpandableAdapter(context, presenter, list);
                    binding.goodsListView.setAdapter(goodsAdapter);
                }
            }
        }
        // Every call pushes goodsGroup and expands all groups, so each refresh leaves the list
        // fully expanded.
        goodsAdapter.setData(goodsGroup);
        ActivityHelper.expandGroups(binding.goodsListView, goodsAdapter.getGroupCount());

    }


    /**
     * Adds getSelectCount over goodVos through SelectCountAccumulator. Observable.from emits
     * synchronously, so totalSelected is complete on return. For example, counts 2, 0 and 1 give
     * 3, and an empty list gives 0.
     */
    public int computeSelectedCount() {
        totalSelected = 0;
        if (goodVos != null) {
            Observable.from(goodVos).subscribe(new SelectCountAccumulator(this));
        }
        return totalSelected;
    }

    public void updateGroup(GoodsMo group) {
        // The first call builds the GoodsListVo; later calls update that same instance in place.
        if (goodsGroup == null) {
            goodsGroup = new GoodsListVo(group, true);
        } else {
            goodsGroup.update(group, true);
        }
        // Cleared before refilling, so no goods from the old group remain; with no categories the
        // list stays empty.
        goodVos.clear();
        if (goodsGroup.getCategories() != null && goodsGroup.getCategories().size() > 0) {
            Observable.from(goodsGroup.getCategories())
                    .flatMap(new GroupGoodsFlattener(this))
                    .subscribe(new CandidateCollector(this));
        }

        // selectedGood is now the fresh instance if one matched. A good of a type other than 2
        // with no count gets one unit. A type 2 good with no count gets a candidate and the
        // optional dialog, which needs selectPresenter to be set.
        if (selectedGood != null) {
            if (selectedGood.getType() != 2 && selectedGood.getSelectCount() <= 0) {
                //默认选一个
                selectedGood.addSelectCount();
            } else {
                //需要展示备选对话框
                if (selectedGood.getSelectCount() <= 0) {
                    selectedGood.addCandidate();
                    selectPresenter.showOptionalDialog(selectedGood);
                }
            }
        }

        notifyPropertyChanged(32);
    }

    public void setGoods(GoodsMo goods) {
        if (!EqualityHelper.areEqual(this.goods, goods)) {
            this.goods = goods;
            notifyPropertyChanged(52);
        }
    }

    public void setExpanded(boolean b) {
        if (expanded != b) {
            expanded = b;
            notifyPropertyChanged(5);
        }
    }

    public boolean hasLockSeats() {
        return lockSeats != null;
    }

    public String getSeatLabel() {
        return hasLockSeats() ? TicketApplication.getStr(R.string.seat_selection_label, lockSeats.getSeatCount()) : "";
    }

    @Bindable
    public String getSelectionSummary() {
        // Goods with no categories count as single goods and the rest as groups. For example, a
        // single good with count 2 and a group with count 1 give 2 and 1.
        CollectionUtils collection = CollectionUtils.getInstance();
        int selectGood = 0, selectGroup = 0;
        for (GoodVo good : goodVos) {
            if (collection.isEmpty(good.getCategories())) {
                selectGood += good.getSelectCount();
            } else {
                selectGroup += good.getSelectCount();
            }
        }
        return TicketApplication.getStr(R.string.good_selection_label, selectGood) + " / " + TicketApplication.getStr(R.string.group_selection_label, selectGroup);
    }

    @Bindable
    public String getTotalPrice() {
        long total = 0, lineTotal;
        for (GoodVo good : goodVos) {
            // Privilege line total = count * price / minCount, with a minCount of 0 treated as 1
            // to avoid dividing by zero. For example, count 3, price 1000 and minCount 2 give 3000
            // / 2 = 1500 (integer division). Other goods use price * count.
            if (good.getType() == GoodsMo.Category.TYPE_PRIVILEGE) {
                int minCount = good.getPrivilegeMinCount();
                if (minCount == 0) {
                    minCount = 1;
                }
                lineTotal = (good.getSelectCount() * parsePrice(good.getPrice())) / minCount;
            } else {
                lineTotal = parsePrice(good.getPrice()) * good.getSelectCount();
            }
            total += lineTotal;
        }
        // The total is kept in cents and formatted as yuan.
        return "￥" + PriceCalculator.getInstance().formatCentsToYuan(total);
    }

    /**
     * Any unparseable price, including null or a decimal string such as "12.5", counts as 0.
     */
    long parsePrice(String price) {
        long value = 0;
        try {
            value = Long.parseLong(price);
        } catch (Exception e) {
        }
        return value;
    }

    Animation showSummaryAnim, showAlphaAnim, hideSummaryAnim, hideAlphaAnim;

    /**
     * The animations are loaded once and reused. The layer becomes GONE only when hideSummaryAnim
     * ends, through SummaryAnimationListener, so it stays drawn while it slides out.
     */
    public void hideSummary() {
        if (hideSummaryAnim == null) {
            hideSummaryAnim = AnimationUtils.loadAnimation(binding.summaryLayer.getContext(), R.anim.hide_summary);
            hideAlphaAnim = AnimationUtils.loadAnimation(binding.summaryLayer.getContext(), R.anim.alpha_hide_half_second);
            hideSummaryAnim.setAnimationListener(new SummaryAnimationListener(this));
        }
        setPriceLabelRes(R.string.good_price_label_up);
        // Clearing running animations first lets a hide interrupt a show that is still playing.
        binding.summaryLayer.clearAnimation();
        binding.summaryPanel.clearAnimation();
        //应用动画
        binding.summaryPanel.startAnimation(hideSummaryAnim);
        binding.summaryLayer.startAnimation(hideAlphaAnim);
    }

    public void showSummary() {
        if (showSummaryAnim == null) {
            showSummaryAnim = AnimationUtils.loadAnimation(binding.summaryLayer.getContext(), R.anim.show_summary);
            showAlphaAnim = AnimationUtils.loadAnimation(binding.summaryLayer.getContext(), R.anim.alpha_show_half_second);
        }
        setPriceLabelRes(R.string.good_price_label_down);

        // Stops any running hide animation before the layer is made visible and the show
        // animations start.
        binding.summaryPanel.clearAnimation();
        binding.summaryLayer.clearAnimation();

        //显示
        binding.summaryLayer.setVisibility(View.VISIBLE);
        //应用动画
        binding.summaryPanel.startAnimation(showSummaryAnim);
        binding.summaryLayer.startAnimation(showAlphaAnim);

    }

    /**
     * Reads the view's real visibility, which becomes GONE only after the hide animation ends.
     */
    public boolean isSummaryVisible() {
        return binding.summaryLayer.getVisibility() == View.VISIBLE;
    }

    public void setPriceLabelRes(int labelRes) {
        if (priceLabelRes != labelRes) {
            priceLabelRes = labelRes;
            notifyPropertyChanged(68);
        }
    }

    public void refreshDisplay() {
        notifyPropertyChanged(23);
        notifyPropertyChanged(24);
        notifyPropertyChanged(2);
    }






}
