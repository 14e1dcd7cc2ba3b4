/*
 * Binds one tab row to an OptionViewModel. setItem registers the item in observable slot 0, sets
 * bit 0x1 and requests a rebind, and onFieldChange sets the same bit for the listed property ids.
 * executeBindings reads and clears the bits: either bit rewrites the icon and title, while only
 * the full-rebind bit attaches the click listener, so the listener is attached on the first pass.
 * Taps come back through the generated callback with source id 1.
 */
package com.quanonix.ticket.databinding;

import com.quanonix.ticket.app.presenter.coupon.OptionViewModel;

/**
 * Binds one OptionViewModel tab: icon (min), title (max), colour by selection (available); a tap
 * hands the tab's position (count) to its presenter. The item is observed: _all, min (30) and
 * available (59) rebind. Dirty bits: 0x1 item replaced or changed, 0x2 full rebind.
 */
public class TabItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.LinearLayout root;
    public final com.quanonix.ticket.common.widget.IconfontTextView iconView;
    public final android.widget.TextView titleView;
    // variables
    private OptionViewModel item;
    // listeners
    private final android.view.View.OnClickListener rootClickListener;
    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x2, the full-rebind bit.
     */
    private long dirtyFlags = -1;

    public TabItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.iconView = (com.quanonix.ticket.common.widget.IconfontTextView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // Created once here, but only attached to the root on a full-rebind pass in
        // executeBindings.
        rootClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 25:
                setItem((OptionViewModel) variable);
                return true;
        }
        return false;
    }

    public void setItem(OptionViewModel item) {
        // Replaces the previous registration, so a replaced item stops triggering rebinds; null
        // unregisters.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes from any other slot or field id return false, so no rebind is requested for
        // them.
        if (localFieldId == 0 && (fieldId == com.quanonix.ticket.BR._all || fieldId == 30 || fieldId == 59)) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OptionViewModel item = this.item;
        // An item change sets 0x1 and the first pass sets 0x2, so either one redraws; with a null
        // item the views keep their previous text and colour.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // One colour is picked and applied to both views: colorPrimary when the item is
            // available, widget_text_hint otherwise.
            int color = android.databinding.DynamicUtil.getColorFromResource(root, item.isAvailable()
                    ? com.quanonix.ticket.R.color.colorPrimary : com.quanonix.ticket.R.color.widget_text_hint);
            iconView.setText(item.getMin());
            iconView.setTextColor(color);
            titleView.setText(item.getMax());
            titleView.setTextColor(color);
        }
        // Only a full rebind attaches the listener; passes for item changes leave it in place.
        if ((dirtyFlags & 0x2L) != 0) {
            root.setOnClickListener(rootClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The item is read at tap time; with no item or no presenter the tap does nothing.
        OptionViewModel item = this.item;
        if (item != null && item.getPresenter() != null) {
            // For example, a tab whose getCount() returns 2 calls onValueChanged(2) on its
            // presenter.
            item.getPresenter().onValueChanged(item.getCount());
        }
    }

    public static TabItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TabItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the caller has to add the root to a container.
        return bind(inflater.inflate(com.quanonix.ticket.R.layout.tab_item, null, false), bindingComponent);
    }

    public static TabItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for tab_item is accepted; anything else throws with the tag it found.
        if ("layout/tab_item_0".equals(view.getTag())) {
            return new TabItemBinding(bindingComponent, view);
        }
        throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
