/*
 * A single boolean stands in for per-field dirty bits. setViewModel, invalidateAll and any change
 * in the four observed slots set it, and executeBindings rewrites every text and visibility from
 * the view model in one go. Clicks are sorted in onClick by comparing view identity against the
 * stored fields. The presenter is read only at click time, so setViewModel and setPresenter can be
 * called in either order.
 */
package com.quanonix.ticket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.coupon.GoodsSelectViewModel;
import com.quanonix.ticket.app.presenter.goods.GoodsListPresenter;

/**
 * Binds the goods screen (activity_goods_list_mvvm) to its GoodsSelectViewModel and
 * GoodsListPresenter. The view model, its price info (a StatusViewModel) and its lock countdown
 * line (GroupSummaryVo) are observed; any change of them binds the texts again. The clicks reach
 * the presenter: the total (and the dimmed layer) toggles the summary, the action button confirms,
 * the error text reloads.
 */
public class NewGoodListBinding extends ViewDataBinding implements View.OnClickListener {

    /**
     * Maps layout ids to slots in the bindings array, so mapBindings can place views that have ids
     * but no binding tags; slot 0 stays with the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.goods_status_bar, 1);
        sViewsWithIds.put(R.id.goods_title, 2);
        sViewsWithIds.put(R.id.goods_lock_bar, 3);
        sViewsWithIds.put(R.id.goods_lock_time, 4);
        sViewsWithIds.put(R.id.goods_seat_label, 5);
        sViewsWithIds.put(R.id.goods_list_view, 6);
        sViewsWithIds.put(R.id.goods_price_info, 7);
        sViewsWithIds.put(R.id.goods_summary_layer, 8);
        sViewsWithIds.put(R.id.goods_summary_panel, 9);
        sViewsWithIds.put(R.id.goods_summary_list, 10);
        sViewsWithIds.put(R.id.goods_price_area, 11);
        sViewsWithIds.put(R.id.goods_total_price, 12);
        sViewsWithIds.put(R.id.goods_selection_summary, 13);
        sViewsWithIds.put(R.id.goods_price_label, 14);
        sViewsWithIds.put(R.id.goods_action, 15);
    }

    // views
    private final FrameLayout rootLayout;
    public final View statusBar;
    private final TextView titleView;
    private final View lockBar;
    private final TextView lockTimeView;
    private final TextView seatLabelView;
    /** The goods of the cinema, by category (GoodsExpandableAdapter). */
    public final ExpandableListView goodsListView;
    private final TextView priceInfoView;
    public final View summaryLayer;
    public final View summaryPanel;
    /** The selected goods in the summary panel (GoodsGroupAdapter). */
    public final ExpandableListView goodsList;
    private final View priceArea;
    private final TextView totalPriceView;
    private final TextView selectionSummaryView;
    private final TextView priceLabelView;
    public final Button actionButton;
    // variables
    private GoodsSelectViewModel viewModel;
    private GoodsListPresenter presenter;

    private boolean dirty = true;

    public NewGoodListBinding(DataBindingComponent bindingComponent, View root) {
        // Observed: 0 the view model, 1 its price info, 2 the countdown text, 3 the countdown's
        // visibility.
        super(bindingComponent, root, 4);
        // Sixteen slots: the root plus the fifteen id'd views registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, null, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusBar = (View) bindings[1];
        this.titleView = (TextView) bindings[2];
        this.lockBar = (View) bindings[3];
        this.lockTimeView = (TextView) bindings[4];
        this.seatLabelView = (TextView) bindings[5];
        this.goodsListView = (ExpandableListView) bindings[6];
        this.priceInfoView = (TextView) bindings[7];
        this.summaryLayer = (View) bindings[8];
        this.summaryPanel = (View) bindings[9];
        this.goodsList = (ExpandableListView) bindings[10];
        this.priceArea = (View) bindings[11];
        this.totalPriceView = (TextView) bindings[12];
        this.selectionSummaryView = (TextView) bindings[13];
        this.priceLabelView = (TextView) bindings[14];
        this.actionButton = (Button) bindings[15];
        setRootTag(root);
        // Four views share this binding as their listener; priceArea and summaryLayer both end in
        // toggleSummary inside onClick.
        priceArea.setOnClickListener(this);
        summaryLayer.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        priceInfoView.setOnClickListener(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this binding can only be fed through setViewModel and
        // setPresenter.
        return false;
    }

    public void setViewModel(GoodsSelectViewModel viewModel) {
        // Each registration replaces whatever was registered in that slot before. Passing null
        // drops the registrations, so a replaced view model no longer triggers rebinds.
        updateRegistration(0, viewModel);
        updateRegistration(1, viewModel == null ? null : viewModel.priceInfo);
        updateRegistration(2, viewModel == null ? null : viewModel.groupSummary.text);
        updateRegistration(3, viewModel == null ? null : viewModel.groupSummary.visible);
        // The field is written after the registrations and before invalidateAll, so the scheduled
        // pass reads the new view model.
        this.viewModel = viewModel;
        invalidateAll();
    }

    /**
     * The presenter is read when a click arrives, so setting it binds nothing.
     */
    public void setPresenter(GoodsListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change in any observed slot marks the whole screen dirty; returning true tells the
        // base class to schedule a pass.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the view model is read, so a change raised while the views are
            // written sets the flag again and schedules another pass.
            dirty = false;
        }
        GoodsSelectViewModel viewModel = this.viewModel;
        // With no view model the views keep whatever they showed last.
        if (viewModel == null) {
            return;
        }
        TextViewBindingAdapter.setText(titleView, viewModel.getTitle());
        // The lock bar takes up no space unless groupSummary.visible holds true.
        lockBar.setVisibility(viewModel.groupSummary.visible.get() ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(lockTimeView, viewModel.groupSummary.text.get());
        TextViewBindingAdapter.setText(seatLabelView, viewModel.getSeatLabel());
        // expanded is a plain field, not one of the observed slots, so a change to it appears only
        // on the next pass triggered by something else.
        goodsListView.setVisibility(viewModel.expanded ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(priceInfoView, viewModel.priceInfo.message);
        priceInfoView.setVisibility(viewModel.priceInfo.visible ? View.VISIBLE : View.GONE);
        TextViewBindingAdapter.setText(totalPriceView, viewModel.getTotalPrice());
        TextViewBindingAdapter.setText(selectionSummaryView, viewModel.getSelectionSummary());
        // This is the int overload of setText, so priceLabelRes must name an existing string
        // resource or Resources.NotFoundException is thrown.
        priceLabelView.setText(viewModel.priceLabelRes);
        TextViewBindingAdapter.setText(actionButton, viewModel.getActionLabel());
    }

    @Override
    public void onClick(View v) {
        // The presenter is copied into a local once, so the null check and the call use the same
        // object.
        GoodsListPresenter presenter = this.presenter;
        if (presenter == null) {
            return;
        }
        // Views are matched by identity; anything that is neither the action button nor the price
        // info, meaning priceArea or summaryLayer, toggles the summary.
        if (v == actionButton) {
            presenter.goToConfirm();
        } else if (v == priceInfoView) {
            presenter.reloadGoods();
        } else {
            presenter.toggleSummary();
        }
    }

    public static NewGoodListBinding bind(View view) {
        // Uses the default component set on DataBindingUtil, which may be null if none was
        // installed.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NewGoodListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_goods_list_mvvm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewGoodListBinding(bindingComponent, view);
    }
}
