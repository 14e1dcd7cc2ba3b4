/*
 * Writes one CinemaVo into a row of three TextViews for name, distance and address. setCinema and
 * setVariable(67) store the cinema, set bit 0x1 and request a rebind. executeBindings clears the
 * bits and rewrites all three texts together. The cinema's fields are not observed, so a change
 * inside the same object appears only after setCinema is called again.
 */
package com.quanonix.ticket.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

/**
 * Binds a CinemaVo (variable 67) into new_cinema_list_item, the cinema picker's row: name,
 * distance and address.
 */
public class NewCinemaListItemBinding extends ViewDataBinding {

    private final LinearLayout rootLayout;
    private final TextView nameView;
    private final TextView distanceView;
    private final TextView addressView;
    private CinemaVo cinema;

    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x2, the full-rebind bit.
     */
    private long dirtyFlags = -1;

    public NewCinemaListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four tagged views: slot 0 is the root layout, then name, distance and address in slots 1
        // to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.distanceView = (TextView) bindings[2];
        this.distanceView.setTag(null);
        this.addressView = (TextView) bindings[3];
        this.addressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a value of the wrong type for 67 throws ClassCastException.
        if (67 == variableId) {
            setCinema((CinemaVo) variable);
            return true;
        }
        return false;
    }

    public void setCinema(CinemaVo cinema) {
        this.cinema = cinema;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property 67 on this binding, so anything observing the binding itself learns
        // that the variable changed.
        notifyPropertyChanged(67);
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
            // The flags are read and cleared under one lock, so a setCinema that arrives while the
            // views are written sets bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 (cinema set) or bit 0x2 (full rebind) rewrites all three texts; there is no
        // per-field bit.
        if ((dirtyFlags & 0x3L) != 0) {
            CinemaVo cinema = this.cinema;
            // A null cinema sets all three views to null text; otherwise each getter is read once
            // per pass.
            TextViewBindingAdapter.setText(nameView, cinema == null ? null : cinema.getName());
            TextViewBindingAdapter.setText(distanceView, cinema == null ? null : cinema.getDistance());
            TextViewBindingAdapter.setText(addressView, cinema == null ? null : cinema.getAddress());
        }
    }

    public static NewCinemaListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for new_cinema_list_item is accepted; anything else throws with the
        // tag it found.
        if (!"layout/new_cinema_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewCinemaListItemBinding(bindingComponent, view);
    }
}
