/*
 * Writes the value of one FilterOptionVo into a single TextView row. setItem stores the option,
 * sets bit 0x1, notifies property 45 and requests a rebind; executeBindings then clears the bits
 * and writes the text. The option's fields are not observed, so a changed value appears only after
 * setItem is called again.
 */
package com.quanonix.ticket.databinding;

/**
 * Binds a filter option (ScreenFilters.hallItems) (variable 45) as the row's text. The item is not observed.
 */
public class ListitemScreenCinema2Binding extends android.databinding.ViewDataBinding {

    private final android.widget.TextView root;
    private com.quanonix.ticket.app.presenter.vModel.FilterOptionVo item;
    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x2, the full-rebind bit.
     */
    private long dirtyFlags = -1;

    public ListitemScreenCinema2Binding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.root = (android.widget.TextView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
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
        if (variableId == 45) {
            // A value of any other type would throw ClassCastException here rather than return
            // false.
            setItem((com.quanonix.ticket.app.presenter.vModel.FilterOptionVo) variable);
            return true;
        }
        return false;
    }

    public void setItem(com.quanonix.ticket.app.presenter.vModel.FilterOptionVo item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change made during the
            // write schedules its own pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.quanonix.ticket.app.presenter.vModel.FilterOptionVo item = this.item;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null option clears the row to null text; otherwise getValue() is read fresh on
            // each pass.
            android.databinding.adapters.TextViewBindingAdapter.setText(root, item == null ? null : item.getValue());
        }
    }

    public static ListitemScreenCinema2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for listitem_screen_cinema2 is accepted; anything else throws with
        // the tag it found.
        if ("layout/listitem_screen_cinema2_0".equals(view.getTag())) {
            return new ListitemScreenCinema2Binding(bindingComponent, view);
        }
        throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
