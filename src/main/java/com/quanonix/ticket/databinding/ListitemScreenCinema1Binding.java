/*
 * Writes one string into a single TextView row. setItem stores the string, sets dirty bit 0x1,
 * notifies property 44 and requests a rebind; executeBindings later writes the string as the row's
 * text.
 */
package com.quanonix.ticket.databinding;

/**
 * Binds a filter type name (ScreenFilters.areaNames) (variable 44) as the row's text. The item is not observed.
 */
public class ListitemScreenCinema1Binding extends android.databinding.ViewDataBinding {

    private final android.widget.TextView root;
    private String item;
    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x2, the full-rebind bit.
     */
    private long dirtyFlags = -1;

    public ListitemScreenCinema1Binding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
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
        if (variableId == 44) {
            // A value that is not a String would throw ClassCastException here rather than return
            // false.
            setItem((String) variable);
            return true;
        }
        return false;
    }

    public void setItem(String item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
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
            // The flags are read and cleared under the lock, so a change that arrives during the
            // write sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String item = this.item;
        // Bit 0x1 (item set) or bit 0x2 (full rebind) rewrites the text; with neither bit set the
        // view is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(root, item);
        }
    }

    public static ListitemScreenCinema1Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for listitem_screen_cinema1 is accepted; anything else throws with
        // the tag it found.
        if ("layout/listitem_screen_cinema1_0".equals(view.getTag())) {
            return new ListitemScreenCinema1Binding(bindingComponent, view);
        }
        throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
