/*
 * A small stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter), which
 * is not served: a ListView adapter whose rows are data-bound layouts.
 */
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Each row is the item view's layout, inflated through DataBindingUtil; its binding gets the item
 * as the item view's variable. An ObservableList is followed: any change to it refreshes the list.
 */
public class BindingListViewAdapter<T> extends BaseAdapter {
    private final ItemViewArg<T> itemViewArg;
    private final ObservableList.OnListChangedCallback<ObservableList<T>> callback = new ListChangedCallback();
    private List<T> items;

    public BindingListViewAdapter(ItemViewArg<T> arg) {
        this.itemViewArg = arg;
    }

    public void setItems(List<T> items) {
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the binding of {@code convertView}, or inflates the row layout, then sets the item and
     * binds it at once.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), itemViewArg.layoutRes(), parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.setVariable(itemViewArg.bindingVariable(), items.get(position));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    private class ListChangedCallback extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        @Override
        public void onChanged(ObservableList<T> sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    }

    /**
     * Stable ids for the rows (not used: the app passes none).
     */
    public interface ItemIds<T> {
        long getItemId(int position, T item);
    }

    /**
     * Which rows can be clicked (not used: the app passes none).
     */
    public interface ItemIsEnabled<T> {
        boolean isEnabled(int position, T item);
    }
}
