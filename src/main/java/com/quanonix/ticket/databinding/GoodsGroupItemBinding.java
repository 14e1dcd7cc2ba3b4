/*
 * Binds a goods category to a group header row from R.layout.goods_group_item, showing the
 * category's title and description. setItem stores the category and raises bit 0x1, and
 * executeBindings later reads both strings and writes them to the two text views. The category is
 * not observed, so a change inside an existing GoodCategoryVo appears only after setItem or
 * invalidateAll is called again.
 */
package com.quanonix.ticket.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;

public class GoodsGroupItemBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    public final TextView descView;
    // variables
    private GoodCategoryVo item;

    /**
     * Bit 0x1 marks an item change and 0x2 a full refresh. The constructor's invalidateAll
     * replaces the initial -1 with 0x2.
     */
    private long dirtyFlags = -1;
    public GoodsGroupItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
         // No observed-field slots are reserved, which is why onFieldChange never reacts.
         super(bindingComponent, root, 0);
        // Returns three views: the root layout at index 0, descView at 1 and titleView at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.descView = (TextView) bindings[1];
        this.descView.setTag(null);
         setRootTag(root);
         invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards any pending item bit, and the 0x3 mask still accepts the
                // result.
                this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 25 is accepted, the same id that setItem notifies with; any other id returns
        // false.
        boolean variableSet = true;
        if (25 == variableId) {
            setItem((GoodCategoryVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(GoodCategoryVo item) {
        // A null item is allowed; executeBindings then passes null to both text views.
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public GoodCategoryVo getItem() {
        return this.item;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so every notification is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setItem call during the pass leaves bit
            // 0x1 set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GoodCategoryVo item = this.item;
        String title = null;
        String desc = null;
        if ((dirtyFlags & 0x3L) !=0) {
            if (item != null) {
                title = item.getTitle();
                desc = item.getDesc();
            }
        }
        // Either bit in 0x3 triggers both setText calls; if neither is set, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
            TextViewBindingAdapter.setText(descView, desc);

        }

    }

    public static GoodsGroupItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GoodsGroupItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil creates this binding for the inflated root and attaches it to root when
        // attachToRoot is true.
        return (GoodsGroupItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.goods_group_item, root, attachToRoot, bindingComponent);
    }
    public static GoodsGroupItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GoodsGroupItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.goods_group_item, null, false), bindingComponent);
    }
    public static GoodsGroupItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GoodsGroupItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/goods_group_item_0". Any other tag, including none,
        // makes bind throw.
        if (!"layout/goods_group_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsGroupItemBinding(bindingComponent, view);
    }
}
