/*
 * A small stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter), which
 * is not served: the item view argument that the list adapter setter takes.
 */
package me.tatarka.bindingcollectionadapter;

public class ItemViewArg<T> {
    private final ItemView itemView;

    private ItemViewArg(ItemView itemView) {
        this.itemView = itemView;
    }

    public static <T> ItemViewArg<T> of(ItemView itemView) {
        return new ItemViewArg<>(itemView);
    }

    public int bindingVariable() {
        return itemView.bindingVariable();
    }

    public int layoutRes() {
        return itemView.layoutRes();
    }
}
