/*
 * Binds one selectable option row. setOption registers the option in observable slot 0, so any
 * property change it raises marks the row dirty. executeBindings then redraws the name, the check
 * mark and the enabled look. A tap hands the option to its own category's updateSelection. The
 * check marks of sibling rows change only through their options' notifications.
 */
package com.quanonix.ticket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.app.ui.adapter.OptionalGoodsAdapter;

/**
 * Binds one option of a package category into optional_goods_selection_item: its name, a check
 * mark while it is chosen (the option's property 59), and a tap that chooses it in its category.
 * An option that is not enabled takes no taps.
 */
public class OptionalSelectionHolder extends ViewDataBinding implements View.OnClickListener {

    // views
    private final LinearLayout rootLayout;
    private final TextView nameView;
    private final TextView checkView;
    // variables
    private OptionalGoodsAdapter.GoodsOption option;

    private boolean dirty = true;

    public OptionalSelectionHolder(DataBindingComponent bindingComponent, View root) {
        // One observable slot, which holds the current option.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.checkView = (TextView) bindings[2];
        this.checkView.setTag(null);
        setRootTag(root);
        // The whole row is the tap target.
        rootLayout.setOnClickListener(this);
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
        return false;
    }

    public void setOption(OptionalGoodsAdapter.GoodsOption option) {
        // Replaces the earlier registration, so a recycled row stops listening to its previous
        // option; null unregisters.
        updateRegistration(0, option);
        this.option = option;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change on the option marks the row dirty, whatever the field id; returning
        // true schedules a pass.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        OptionalGoodsAdapter.GoodsOption option = this.option;
        TextViewBindingAdapter.setText(nameView, option == null ? null : option.name);
        // INVISIBLE rather than GONE keeps the check's space, so the name does not shift when the
        // selection changes.
        checkView.setVisibility(option != null && option.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // With a null option the row is disabled, which stops taps from reaching onClick.
        rootLayout.setEnabled(option != null && option.enabled);
        // Disabled rows are drawn at 40% opacity and enabled ones at full opacity.
        rootLayout.setAlpha(option != null && option.enabled ? 1f : 0.4f);
    }

    @Override
    public void onClick(View v) {
        OptionalGoodsAdapter.GoodsOption option = this.option;
        // Enabled is checked again at tap time, since the option may have changed after the last
        // pass.
        if (option != null && option.enabled) {
            // The category decides what choosing means; this row's check mark redraws only when
            // the option notifies a change.
            option.category.updateSelection(option);
        }
    }

    public static OptionalSelectionHolder bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OptionalSelectionHolder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/optional_goods_selection_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OptionalSelectionHolder(bindingComponent, view);
    }
}
