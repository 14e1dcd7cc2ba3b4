/*
 * A small stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter), which
 * is not served: the item view of a bound list, i.e. the binding variable that takes each item and
 * the row layout.
 */
package me.tatarka.bindingcollectionadapter;

public final class ItemView {
    private int bindingVariable;
    private int layoutRes;

    /**
     * Rows of layout {@code layoutRes}; each row's binding gets its item as variable
     * {@code bindingVariable}.
     */
    public static ItemView of(int bindingVariable, int layoutRes) {
        ItemView itemView = new ItemView();
        itemView.bindingVariable = bindingVariable;
        itemView.layoutRes = layoutRes;
        return itemView;
    }

    public int bindingVariable() {
        return bindingVariable;
    }

    public int layoutRes() {
        return layoutRes;
    }
}
