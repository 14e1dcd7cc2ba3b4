/*
 * Writes the name of an option category into a row. setGroup stores the group and invalidates, and
 * executeBindings clears the flag and then writes group.name, or null text when no group is set.
 * Nothing is observed, so a later change to the name appears only after setGroup or invalidateAll
 * is called again.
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
 * Binds an option category of a package (its name) into optional_goods_group_item.
 */
public class OptionalGroupHolder extends ViewDataBinding {

    // views
    private final LinearLayout rootLayout;
    private final TextView nameView;
    // variables
    private OptionalGoodsAdapter.CategoryGroup group;

    /**
     * Starts true, so the first pass writes the name even before setGroup is called.
     */
    private boolean dirty = true;

    public OptionalGroupHolder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        setRootTag(root);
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
        // No variable id is accepted; the group can only be set through setGroup.
        return false;
    }

    public void setGroup(OptionalGoodsAdapter.CategoryGroup group) {
        this.group = group;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so this is never reached with a real change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the write, so an invalidate that arrives during the write schedules
            // another pass.
            dirty = false;
        }
        TextViewBindingAdapter.setText(nameView, group == null ? null : group.name);
    }

    public static OptionalGroupHolder bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OptionalGroupHolder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/optional_goods_group_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Only a root tagged for optional_goods_group_item is accepted; anything else throws with
        // the tag it found.
        return new OptionalGroupHolder(bindingComponent, view);
    }
}
