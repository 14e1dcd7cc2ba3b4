/*
 * A small stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter), which
 * is not served: the binding adapter that the binding classes call to fill an AdapterView (a
 * ListView) from a list.
 */
package me.tatarka.bindingcollectionadapter;

import android.widget.AdapterView;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingAdapterViewFactory;

public class BindingCollectionAdapters {

    /**
     * Shows {@code items} in {@code adapterView}, one row of the item view's layout per item. The
     * adapter is made on the first call (by {@code factory}, or a plain BindingListViewAdapter when
     * it is null) and kept; later calls hand it the new items. The app passes null for the
     * drop-down item view, the item ids and the enabled test, so they are taken and not used.
     */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(AdapterView adapterView, ItemViewArg<T> arg, List<T> items,
                                      BindingAdapterViewFactory factory, ItemView dropDownItemView,
                                      BindingListViewAdapter.ItemIds<T> itemIds,
                                      BindingListViewAdapter.ItemIsEnabled<T> itemIsEnabled) {
        BindingListViewAdapter<T> adapter = (BindingListViewAdapter<T>) adapterView.getAdapter();
        if (adapter == null) {
            adapter = factory == null ? new BindingListViewAdapter<>(arg) : factory.create(adapterView, arg);
            adapterView.setAdapter(adapter);
        }
        adapter.setItems(items);
    }

    public static ItemViewArg toItemViewArg(ItemView itemView) {
        return ItemViewArg.of(itemView);
    }
}
