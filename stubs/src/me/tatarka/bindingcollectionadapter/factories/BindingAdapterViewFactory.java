/*
 * A small stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter), which
 * is not served: makes the adapter of an AdapterView.
 */
package me.tatarka.bindingcollectionadapter.factories;

import android.widget.AdapterView;

import me.tatarka.bindingcollectionadapter.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter.ItemViewArg;

public interface BindingAdapterViewFactory {
    <T> BindingListViewAdapter<T> create(AdapterView adapterView, ItemViewArg<T> arg);
}
