package com.quanonix.mvvm.binding.list;

import android.databinding.ObservableArrayList;
import android.util.SparseArray;

import com.quanonix.mvvm.binding.listener.CouponItemListener;

import java.util.List;

/**
 * The rows of a data-bound list (RecyclerViewBindings): the items, the row binding's variable ids
 * for the item and its position, and the row listeners keyed by their variable id.
 */
public class CouponList<T> {
    public final ObservableArrayList<T> items = new ObservableArrayList<>();
    public final int itemVariableId;
    public final int positionVariableId;
    private SparseArray<CouponItemListener> listeners;

    public CouponList(List<T> items, int itemVariableId, int positionVariableId) {
        if (items != null) {
            this.items.addAll(items);
        }
        this.itemVariableId = itemVariableId;
        this.positionVariableId = positionVariableId;
    }

    public void setListeners(SparseArray<CouponItemListener> listeners) {
        this.listeners = listeners;
    }

    public SparseArray<CouponItemListener> getListeners() {
        return listeners;
    }
}
