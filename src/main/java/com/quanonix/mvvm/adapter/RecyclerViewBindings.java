/*
 * Static adapters that give a RecyclerView a single ListAdapter and feed it a CouponList.
 * Whichever binding call runs first creates the adapter (plus a vertical LinearLayoutManager if
 * the view has none), and later calls reuse it. The adapter listens to the list's items and
 * refreshes every row on any change. itemLayout has to be set before the first row is created,
 * because onCreateViewHolder inflates whatever id it holds at that moment.
 */
package com.quanonix.mvvm.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quanonix.mvvm.binding.list.CouponList;
import com.quanonix.mvvm.binding.listener.CouponItemListener;

/**
 * Binding adapters that show a CouponList in a RecyclerView: bindItemLayout gives the row layout
 * (a data-bound layout), bindItems the list. Each row binding gets the item, its position and the
 * list's listeners as variables; the rows follow changes of the list's items.
 */
public class RecyclerViewBindings {

    public static void bindItemLayout(RecyclerView view, int itemLayout) {
        adapterOf(view).itemLayout = itemLayout;
    }

    public static void bindItems(RecyclerView view, CouponList list) {
        adapterOf(view).setList(list);
    }

    private static ListAdapter adapterOf(RecyclerView view) {
        // Only a ListAdapter is reused; any other adapter already on the view is replaced by a new
        // ListAdapter.
        if (view.getAdapter() instanceof ListAdapter) {
            return (ListAdapter) view.getAdapter();
        }
        if (view.getLayoutManager() == null) {
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        }
        ListAdapter adapter = new ListAdapter();
        view.setAdapter(adapter);
        return adapter;
    }

    static class ListAdapter extends RecyclerView.Adapter<RowHolder> {
        int itemLayout;
        private CouponList list;
        /**
         * Every kind of change, whatever its range, triggers a full notifyDataSetChanged, so an
         * insert, remove or move rebinds all visible rows and their positions.
         */
        private final ObservableList.OnListChangedCallback<ObservableList> callback = new ObservableList.OnListChangedCallback<ObservableList>() {
            @Override
            public void onChanged(ObservableList sender) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int start, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int from, int to, int count) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int start, int count) {
                notifyDataSetChanged();
            }
        };

        void setList(CouponList list) {
            // Unregistering from the old list keeps its later changes from refreshing this
            // adapter. Setting the same list again removes and re-adds the one callback, and
            // setting null leaves an empty view because getItemCount returns 0.
            if (this.list != null) {
                this.list.items.removeOnListChangedCallback(callback);
            }
            this.list = list;
            if (list != null) {
                list.items.addOnListChangedCallback(callback);
            }
            notifyDataSetChanged();
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), itemLayout, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            // The variable ids come from the list, not from BR. An id the row layout does not
            // declare is ignored by setVariable.
            holder.binding.setVariable(list.itemVariableId, list.items.get(position));
            holder.binding.setVariable(list.positionVariableId, position);
            SparseArray<CouponItemListener> listeners = list.getListeners();
            // A null listener array skips the loop, so rows are then bound with only the item and
            // its position.
            for (int i = 0; listeners != null && i < listeners.size(); i++) {
                holder.binding.setVariable(listeners.keyAt(i), listeners.valueAt(i));
            }
            // Applies the new variables now instead of on the next frame, so a reused row never
            // shows its previous item.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.items.size();
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        RowHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
