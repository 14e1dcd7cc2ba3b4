/*
 * Wraps an included goods_item binding. setGood and setPresenter store their values and invalidate
 * both this binding and the include. executeBindings pushes the stored values into the include
 * only when this row is dirty. It then flushes the include's own pending work in the same pass.
 * hasPendingBindings reports work from either level.
 */
package com.quanonix.ticket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.goods.GoodsListPresenter;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

/**
 * Binds a package (a goods item with option categories) into package_goods_item: the included
 * goods_item row gets the good and the presenter, so its plus reaches selectGood, which asks for
 * the options.
 */
public class PackageGoodsHolder extends ViewDataBinding {

    /**
     * Two slots: the root and the included goods_item binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Layout index 0, the root, includes goods_item, whose binding is placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"goods_item"}, new int[]{1}, new int[]{R.layout.goods_item});
    }

    // views
    private final LinearLayout rootLayout;
    public final GoodsItemBinding goodItem;
    // variables
    private GoodVo good;
    private GoodsListPresenter presenter;

    private boolean dirty = true;

    public PackageGoodsHolder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodItem = (GoodsItemBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        // The include is invalidated too, so its views are redrawn together with this row.
        goodItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before the include is queried, so the two bindings' locks are
            // never held at once.
            if (dirty) {
                return true;
            }
        }
        return goodItem.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    public void setGood(GoodVo good) {
        this.good = good;
        invalidateAll();
    }

    public void setPresenter(GoodsListPresenter presenter) {
        this.presenter = presenter;
        // Both setters invalidate everything, so setting the good and the presenter one after the
        // other still leads to a single pass that reads both.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        boolean rebind;
        synchronized (this) {
            rebind = dirty;
            dirty = false;
        }
        // The values are pushed into the include only when this row is dirty; otherwise the
        // include keeps the ones it already has.
        if (rebind) {
            goodItem.setGoods(good);
            goodItem.setPresenter(presenter);
        }
        // Runs the include's pending pass right away, so the included row is bound by the time
        // this pass returns.
        goodItem.executePendingBindings();
    }

    public static PackageGoodsHolder bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PackageGoodsHolder bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/package_goods_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Only a root tagged for package_goods_item is accepted; anything else throws with the tag
        // it found.
        return new PackageGoodsHolder(bindingComponent, view);
    }
}
