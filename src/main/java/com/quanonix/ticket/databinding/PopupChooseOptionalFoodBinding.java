/*
 * Shows one GoodVo in a popup row: its picture, name and price, plus a button whose label, text
 * colour and enabled state follow the good's optional selection. Setters, and change notices from
 * the observed good, OR bits into dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and writes only the affected views. Clicks on the remove image and the button
 * return through _internalCallbackOnClick, which hands the current good to the GoodsListPresenter.
 * Instances come from the static inflate and bind methods, which accept only a root view tagged
 * for this layout.
 */
package com.quanonix.ticket.databinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.goods.GoodsListPresenter;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.binding.ViewBindingAdapters;

/**
 * Implementing the click Listener lets the two listeners built in the constructor call back into
 * this object with a numeric source id.
 */
public class PopupChooseOptionalFoodBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * selection_list is found by its id, not by a binding tag, and lands in slot 6 of the bindings
     * array, after the tagged views in slots 0 to 5.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static  {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.quanonix.ticket.R.id.selection_list, 6);
    }
    // views
    public final android.widget.ImageView removeImage;
    private final android.widget.LinearLayout container;
    private final android.widget.ImageView goodImage;
    private final android.widget.TextView nameText;
    private final android.widget.TextView priceText;
    private final android.widget.Button selectButton;
    /**
     * Nothing in this class binds data to selectionList, so whoever holds the binding has to fill
     * it.
     */
    public final android.widget.ExpandableListView selectionList;
    // variables
    private GoodsListPresenter presenter;
    /**
     * The good is registered as observed object 0 in setGood, so its property changes arrive in
     * onFieldChange.
     */
    private GoodVo good;
    // bit set of changes waiting to be bound
    private long dirtyFlags = -1;

    // listeners
    private final android.view.View.OnClickListener selectListener;
    private final android.view.View.OnClickListener removeListener;

    /**
     * Bits: 0x1 means a new good or an all-fields change, 0x2 a new presenter, 0x4 change id 1 on
     * the good, 0x8 change id 61, and 0x10 a full rebind. Each view group is written only when its
     * mask matches. For example, the button label mask 0x19 reacts to a new good, to change 61 or
     * to a full rebind, but not to change 1.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setter running during this pass leaves
        // fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies keep one pass consistent even if a setter replaces presenter or good
        // meanwhile.
        com.quanonix.ticket.app.presenter.goods.GoodsListPresenter presenter = this.presenter;
        java.lang.String goodPicUrl = null;
        int goodAllOptionalSelectedColor = 0;
        java.lang.String goodPriceLabel = null;
        java.lang.String goodSelectionDescription = null;
        boolean goodIsAllOptionalSelected = false;
        java.lang.String goodName = null;
        com.quanonix.ticket.app.presenter.vModel.GoodVo good = this.good;

        // 0x1d is the union of every mask that reads the good (0x15, 0x11 and 0x19); a
        // presenter-only change (0x2) skips all reads.
        if ((dirtyFlags & 0x1dL) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {

                        // With a null good the defaults remain: false and null strings, so the
                        // button ends up disabled and the texts and image URL are null.
                        if (good != null) {
                            // read good.allOptionalSelected
                            goodIsAllOptionalSelected = good.isAllOptionalSelected();
                        }
                    if((dirtyFlags & 0x15L) != 0) {
                        if(goodIsAllOptionalSelected) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }

                    // Example: if allOptionalSelected is true, the text is white and the button
                    // enabled; if false, the text uses bt_next_enable and the button is disabled.
                    // The colour is looked up through the root view's resources on each pass.
                    goodAllOptionalSelectedColor = goodIsAllOptionalSelected ? android.databinding.DynamicUtil.getColorFromResource(getRoot(), R.color.white) : android.databinding.DynamicUtil.getColorFromResource(getRoot(), R.color.bt_next_enable);
                }

                // Name, price and picture are reread only for a new good or a full rebind; changes
                // 1 and 61 do not touch them.
                if ((dirtyFlags & 0x11L) != 0 && good != null) {
                    // read good.priceLabel
                    goodPriceLabel = good.getPriceLabel();
                    // read good.picUrl
                    goodPicUrl = good.getPicUrl();
                    // read good.name
                    goodName = good.getName();
                }

                if ((dirtyFlags & 0x19L) != 0 && good != null) {
                    // read good.selectionDescription
                    goodSelectionDescription = good.getSelectionDescription();
                }
        }

        if ((dirtyFlags & 0x15L) != 0) {

                this.selectButton.setTextColor(goodAllOptionalSelectedColor);
                // The enabled state uses the same boolean as the colour, so both are always
                // written together under mask 0x15.
                this.selectButton.setEnabled(goodIsAllOptionalSelected);
        }
        // Click listeners are attached only on a full rebind. The invalidateAll() call in the
        // constructor sets 0x10, so this runs on the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.removeImage.setOnClickListener(removeListener);
            this.selectButton.setOnClickListener(selectListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            ViewBindingAdapters.loadImage(this.goodImage, goodPicUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, goodName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, goodPriceLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The label has its own mask, so change 61 rewrites only this text and leaves colour
            // and enabled state alone.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.selectButton, goodSelectionDescription);
        }
    }

    /**
     * sourceId is the id given to each listener in the constructor: 1 for the remove image and 2
     * for the select button. presenter and good are read at click time, so later setters take
     * effect without reattaching listeners. A null presenter makes the click do nothing, while a
     * null good is passed on as it is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
        case 1:
        {
            com.quanonix.ticket.app.presenter.goods.GoodsListPresenter presenter = this.presenter;
            com.quanonix.ticket.app.presenter.vModel.GoodVo good = this.good;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenter.clearOptionalGood(good);
            }
            break;
        }
        case 2:
        {
            com.quanonix.ticket.app.presenter.goods.GoodsListPresenter presenter = this.presenter;
            com.quanonix.ticket.app.presenter.vModel.GoodVo good = this.good;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenter.confirmOptionalGood(good);
            }
            break;
        }
        }
    }

    /**
     * The third super argument, 1, reserves one observed-object slot, used by the good.
     * mapBindings gathers the 7 views of the layout into the bindings array.
     */
    public PopupChooseOptionalFoodBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.removeImage = (android.widget.ImageView) bindings[5];
        // Each view found by its binding tag has that tag cleared once mapped; selectionList,
        // found by id, is not touched.
        this.removeImage.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.goodImage = (android.widget.ImageView) bindings[1];
        this.goodImage.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[3];
        this.priceText.setTag(null);
        this.selectButton = (android.widget.Button) bindings[4];
        this.selectButton.setTag(null);
        this.selectionList = (android.widget.ExpandableListView) bindings[6];
        setRootTag(root);
        // listeners
        selectListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // The ids 1 and 2 given here are the sourceId values switched on in
        // _internalCallbackOnClick.
        removeListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Replaces the field's initial -1 with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs because 0x10 is in every mask that executeBindings checks, so any
     * other pending bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Reports true from any setter or invalidation until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 22 :
                setGood((com.quanonix.ticket.app.presenter.vModel.GoodVo) variable);
                return true;
            case 26 :
                setPresenter((com.quanonix.ticket.app.presenter.goods.GoodsListPresenter) variable);
                return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in no mask that writes views; the presenter is used only when a click arrives.
     */
    public void setPresenter(com.quanonix.ticket.app.presenter.goods.GoodsListPresenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public com.quanonix.ticket.app.presenter.goods.GoodsListPresenter getPresenter() {
        return presenter;
    }
    /**
     * updateRegistration runs first, so observation moves off the old good onto the new one (or
     * stops for null) before the field changes.
     */
    public void setGood(com.quanonix.ticket.app.presenter.vModel.GoodVo Good) {
        updateRegistration(0, Good);
        this.good = Good;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public com.quanonix.ticket.app.presenter.vModel.GoodVo getGood() {
        return good;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGood((com.quanonix.ticket.app.presenter.vModel.GoodVo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGood(com.quanonix.ticket.app.presenter.vModel.GoodVo Good, int fieldId) {
        // Example: change id 61 sets 0x8, so the next pass rewrites only the button label. Any id
        // not listed returns false, and no rebind follows.
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 61: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    public static PopupChooseOptionalFoodBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PopupChooseOptionalFoodBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PopupChooseOptionalFoodBinding)android.databinding.DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.popup_choose_optional_food, root, attachToRoot, bindingComponent);
    }
    public static PopupChooseOptionalFoodBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PopupChooseOptionalFoodBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(com.quanonix.ticket.R.layout.popup_choose_optional_food, null, false), bindingComponent);
    }
    public static PopupChooseOptionalFoodBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PopupChooseOptionalFoodBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag confirms that the view is the root of this layout; any other view gets a
        // RuntimeException naming the tag it carried.
        if ("layout/popup_choose_optional_food_0".equals(view.getTag())) {
            return new PopupChooseOptionalFoodBinding(bindingComponent, view);
        }
        throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
