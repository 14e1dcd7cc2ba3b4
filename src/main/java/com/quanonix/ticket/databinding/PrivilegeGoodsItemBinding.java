/*
 * Binds a GoodVo and a GoodsListPresenter to a list row that wraps an included goods_item layout
 * with privilege markers and a divider. Both variables are passed on to the included
 * GoodsItemBinding. This row itself shows or hides the privilege view, a MarkView with two texts,
 * and the divider, based on the good's flags. Setters and all-fields change notices from the good
 * mark dirtyFlags, and executeBindings applies them, then makes the included binding bind straight
 * away. Invalidation and pending checks cover both this row and the included binding.
 */
package com.quanonix.ticket.databinding;

import com.quanonix.ticket.app.presenter.goods.GoodsListPresenter;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

/**
 * No click listeners here; any interaction handling belongs to the included goods_item binding via
 * the presenter passed to it.
 */
public class PrivilegeGoodsItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Five binding slots. The static block includes goods_item inside the root (slot 0) and stores
     * its binding in slot 4.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
    private static final android.util.SparseIntArray viewsWithIds;
    static  {
        includes.setIncludes(0, new String[] {"goods_item"}, new int[] {4}, new int[] {com.quanonix.ticket.R.layout.goods_item});
        viewsWithIds = null;
    }
    // views
    private final com.quanonix.ticket.databinding.GoodsItemBinding goodItem;
    private final android.widget.LinearLayout root;
    private final android.view.View privilegeView;
    private final com.quanonix.ticket.app.ui.widget.MarkView markView;
    private final android.view.View divider;
    // variables
    private GoodsListPresenter presenter;
    /**
     * The good is observed in slot 0 once setGood registers it.
     */
    private GoodVo good;
    // bit set of changes waiting to be bound
    private long dirtyFlags = -1;


    /**
     * Bits: 0x1 means a new good or an all-fields change, 0x2 a new presenter and 0x4 a full
     * rebind. Mask 0x5 drives everything derived from the good, and 0x6 drives passing on the
     * presenter.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so that bits set during this pass survive
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String goodPrivText1 = null;
        com.quanonix.ticket.app.presenter.goods.GoodsListPresenter presenter = this.presenter;
        java.lang.String goodPrivText2 = null;
        com.quanonix.ticket.app.presenter.vModel.GoodVo good = this.good;
        boolean goodIsHasPrivillege = false;
        boolean goodIsLastInGroup = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null good leaves both booleans false and both texts null, which hides the
                // privilege view, the mark and the divider.
                if (good != null) {
                    // read good.hasPrivillege
                    goodIsHasPrivillege = good.isHasPrivillege();
                    // read good.lastInGroup
                    goodIsLastInGroup = good.isLastInGroup();
                    // read good.privText1
                    goodPrivText1 = good.getPrivText1();
                    // read good.privText2
                    goodPrivText2 = good.getPrivText2();
                }
            if((dirtyFlags & 0x25L) != 0) {
                if(goodIsHasPrivillege) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(goodIsLastInGroup) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // The included binding gets the good whenever this row's good changes or a full
                // rebind runs; it handles its own redrawing.
                this.goodItem.setGoods(good);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // The presenter reaches the included binding only through this call, on a
                // presenter change or full rebind.
                this.goodItem.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The privilege view and the mark share the hasPrivillege flag, so they appear and
            // disappear together.
            this.privilegeView.setVisibility(((goodIsHasPrivillege) ? android.view.View.VISIBLE : android.view.View.GONE));
            this.markView.setVisibility(((goodIsHasPrivillege) ? android.view.View.VISIBLE : android.view.View.GONE));
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setMark1Text(this.markView, goodPrivText1);
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setMark2Text(this.markView, goodPrivText2);
            // Example: a last-in-group good has no divider whatever its privilege. A non-last
            // privileged good shows it, and a non-last good without privilege hides it.
            this.divider.setVisibility(((goodIsLastInGroup) ? android.view.View.GONE : (goodIsHasPrivillege) ? android.view.View.VISIBLE : android.view.View.GONE));
        }
        // Runs on every pass, even when none of this row's bits were set, so the included
        // binding's pending work is done along with this row's.
        this.goodItem.executePendingBindings();
    }

    public PrivilegeGoodsItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One observed-object slot is reserved, for the good.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        // Slot 4 holds the included binding object, not a view, so no tag is cleared for it.
        this.goodItem = (com.quanonix.ticket.databinding.GoodsItemBinding) bindings[4];
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.privilegeView = (android.view.View) bindings[1];
        this.privilegeView.setTag(null);
        this.markView = (com.quanonix.ticket.app.ui.widget.MarkView) bindings[2];
        this.markView.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with the full-rebind bit and also invalidates the included
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        goodItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (goodItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 22 :
                setGood((com.quanonix.ticket.app.presenter.vModel.GoodVo) variable);
                return true;
            case 26 :
                setPresenter((com.quanonix.ticket.app.presenter.goods.GoodsListPresenter) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(com.quanonix.ticket.app.presenter.goods.GoodsListPresenter Presenter) {
        // The 0x2 bit reaches the included binding through mask 0x6 on the next pass.
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public com.quanonix.ticket.app.presenter.goods.GoodsListPresenter getPresenter() {
        return presenter;
    }
    public void setGood(com.quanonix.ticket.app.presenter.vModel.GoodVo Good) {
        // Observation moves from the old good to the new one before the field is replaced; a null
        // good ends it.
        updateRegistration(0, Good);
        this.good = Good;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public com.quanonix.ticket.app.presenter.vModel.GoodVo getGood() {
        return good;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGood((com.quanonix.ticket.app.presenter.vModel.GoodVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGood(com.quanonix.ticket.app.presenter.vModel.GoodVo Good, int fieldId) {
        // Only the all-fields notice marks the row dirty; a notice for a single property returns
        // false and schedules no rebind of this row.
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public static PrivilegeGoodsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PrivilegeGoodsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PrivilegeGoodsItemBinding)android.databinding.DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.privilege_goods_item, root, attachToRoot, bindingComponent);
    }
    public static PrivilegeGoodsItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PrivilegeGoodsItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind for the root tag check.
        return bind(inflater.inflate(com.quanonix.ticket.R.layout.privilege_goods_item, null, false), bindingComponent);
    }
    public static PrivilegeGoodsItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PrivilegeGoodsItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the root of this layout, identified by its tag; any other view gets a
        // RuntimeException showing the tag it had.
        if ("layout/privilege_goods_item_0".equals(view.getTag())) {
            return new PrivilegeGoodsItemBinding(bindingComponent, view);
        }
        throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
