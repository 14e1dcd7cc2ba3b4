/*
 * Binds one PrivilegeVo row to the nine views of the recycle_item_favourable layout and sends its
 * two clicks to listeners. Each setter, and each change callback for the PrivilegeVo and its
 * observable fields, ORs one bit into dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the lock, then writes only the affected values into the views.
 * The two listeners and the position are stored but not shown in any view; the click callback
 * reads them when the click happens. Instances come from the static inflate or bind methods, and
 * bind requires the root view to carry this layout's tag.
 */
package com.quanonix.ticket.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.mvvm.binding.listener.CouponItemListener;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class RecycleItemFavourableBinding extends ViewDataBinding
    implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so there are no included layouts and no views looked up by id; every bound
     * view comes from the bindings array by index.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout itemLayout;
    private final TextView tagText;
    private final LinearLayout priceLayout;
    private final LinearLayout discountLayout;
    private final TextView discountPriceText;
    private final TextView pointDiscountText;
    private final TextView nameText;
    private final IconfontTextView checkIcon;
    private final TextView paytoolText;
    /**
     * Called with the position when checkIcon is clicked (callback source 2).
     */
    private CouponItemListener itemListener;
    private PrivilegeVo privilege;
    /**
     * Called with the position when itemLayout is clicked (callback source 1).
     */
    private CouponItemListener selectListener;
    private final View.OnClickListener checkClickListener;
    private final View.OnClickListener itemClickListener;
    /**
     * Passed to the listeners unchanged; it stays null until setPosition is called.
     */
    private Integer position;
    /**
     * Bit layout: 0x1 privilegeName, 0x2 privilege, 0x4 paytoolOnly, 0x8 pointDiscountPrice, 0x10
     * discountPrice, 0x20 notUsePrivilege, 0x40 selected, 0x80 itemListener, 0x100 position, 0x200
     * selectListener, 0x400 rebind everything. The constructor's invalidateAll call replaces the
     * -1 start value with 0x400.
     */
    private long dirtyFlags = -1L;

    public RecycleItemFavourableBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // 7 is the number of observable slots. Local field ids 0 to 6 are shared by
        // updateRegistration and onFieldChange and must stay in step with both.
        super(bindingComponent, root, 7);
        // The array holds 9 views, indexed 0 to 8, and each cast below depends on the view at that
        // index having that type.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        // Each mapped view has its tag cleared after mapping; only the root keeps a tag, set by
        // setRootTag.
        this.itemLayout.setTag(null);
        this.tagText = (TextView) bindings[1];
        this.tagText.setTag(null);
        this.priceLayout = (LinearLayout) bindings[5];
        this.priceLayout.setTag(null);
        this.discountLayout = (LinearLayout) bindings[2];
        this.discountLayout.setTag(null);
        this.discountPriceText = (TextView) bindings[6];
        this.discountPriceText.setTag(null);
        this.pointDiscountText = (TextView) bindings[7];
        this.pointDiscountText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.checkIcon = (IconfontTextView) bindings[4];
        this.checkIcon.setTag(null);
        this.paytoolText = (TextView) bindings[8];
        this.paytoolText.setTag(null);
        setRootTag(root);
        // listeners
        this.checkClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.itemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first executeBindings therefore writes every view and attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns rather than ORs because 0x400 is part of every mask tested in
                // executeBindings, so it already covers every lower bit.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Routes by variable id. An unknown id returns false and leaves the binding untouched,
            // while a value of the wrong type throws ClassCastException at the cast.
            if (49 == variableId) {
                setItemListener((CouponItemListener) variable);
            }
            else if (51 == variableId) {
                setPosition((Integer) variable);
            }
            else if (48 == variableId) {
                setPrivilege((PrivilegeVo) variable);
            }
            else if (42 == variableId) {
                setSelectListener((CouponItemListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItemListener(CouponItemListener itemListener) {
        this.itemListener = itemListener;
        synchronized(this) {
            // No block in executeBindings tests 0x80, so the pass this requests changes no view;
            // the listener only takes effect when the click callback reads it.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public CouponItemListener getItemListener() {
        return itemListener;
    }
    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public Integer getPosition() {
        return position;
    }
    public void setPrivilege(PrivilegeVo privilege) {
        // Moves slot 1's change listener from the old privilege to the new one before storing it,
        // so changes on the old object stop reaching onFieldChange. Null only clears the slot.
        updateRegistration(1, privilege);
        this.privilege = privilege;
        synchronized(this) {
            // 0x2 is part of every privilege mask (0x403, 0x406, 0x40a, 0x412, 0x422, 0x442), so a
            // new privilege re-reads all six fields.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public PrivilegeVo getPrivilege() {
        return privilege;
    }
    public void setSelectListener(CouponItemListener selectListener) {
        this.selectListener = selectListener;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public CouponItemListener getSelectListener() {
        return selectListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result tells the base class
        // to schedule a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePrivilegeName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePrivilege((PrivilegeVo) object, fieldId);
            case 2 :
                return onChangePaytoolOnly((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePointDiscountPrice((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDiscountPrice((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeNotUsePrivilege((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrivilegeName(ObservableField<String> PrivilegePrivilegeName, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification (BR._all) sets bit 0x1. Any other field id returns
            // false and schedules nothing.
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePrivilege(PrivilegeVo Privilege, int fieldId) {
        switch (fieldId) {
            // A notification naming a single property of the privilege is ignored. Only BR._all
            // sets 0x2, which refreshes every privilege-derived view.
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePaytoolOnly(ObservableField<String> PrivilegePaytoolOnly, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePointDiscountPrice(ObservableField<String> PrivilegePointDiscountPrice, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDiscountPrice(ObservableField<String> PrivilegeDiscountPrice, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNotUsePrivilege(ObservableBoolean PrivilegeNotUsePrivilege, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean PrivilegeSelected, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a setter on another thread that sets bits
        // during this pass leaves them in the field for a later pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String privilegePrivilegeName = null;
        com.quanonix.mvvm.binding.listener.CouponItemListener itemListener = this.itemListener;
        java.lang.Integer position = this.position;
        java.lang.String privilegePointDiscountPrice = null;
        com.quanonix.ticket.app.presenter.vModel.PrivilegeVo privilege = this.privilege;
        boolean privilegeNotUsePrivilege = false;
        java.lang.String privilegePaytoolOnly = null;
        boolean privilegeSelected = false;
        java.lang.String privilegeDiscountPrice = null;
        com.quanonix.mvvm.binding.listener.CouponItemListener selectListener = this.selectListener;
        int RecycleItemFavourablePrivilegeNotUseIntUseGoneIntUseVISIBLE = 0;
        int RecycleItemFavourablePrivilegeNotUseIntUseVISIBLE = 0;

        // 0x47f is 0x400 plus bits 0x1 to 0x40. A change only to the listeners or the position
        // (0x80 to 0x200) skips every read.
        if ((dirtyFlags & 0x47fL) != 0) {

            // Example: a new privilege sets 0x2, and 0x403 & 0x2 is nonzero, so the name is
            // re-read. A name-only change (0x1) enters this block and no other read block.
            if ((dirtyFlags & 0x403L) != 0) {
                ObservableField<String> privilegeNameField = null;
                if (privilege != null) {
                    // read privilege.privilegeName
                    privilegeNameField = privilege.privilegeName;
                }
                // Re-registering slot 0 on every read keeps it pointed at the current privilege's
                // privilegeName field. With a null privilege the slot is cleared and the name
                // stays null, which blanks nameText.
                updateRegistration(0, privilegeNameField);
                if (privilegeNameField != null) {
                    privilegePrivilegeName = privilegeNameField.get();
                }
            }

            if ((dirtyFlags & 0x406L) != 0) {
                ObservableField<String> paytoolOnlyField = null;
                if (privilege != null) {
                    // read privilege.paytoolOnly
                    paytoolOnlyField = privilege.paytoolOnly;
                }
                updateRegistration(2, paytoolOnlyField);
                if (paytoolOnlyField != null) {
                    privilegePaytoolOnly = paytoolOnlyField.get();
                }
            }

            if ((dirtyFlags & 0x40aL) != 0) {
                ObservableField<String> pointDiscountPriceField = null;
                if (privilege != null) {
                    // read privilege.pointDiscountPrice
                    pointDiscountPriceField = privilege.pointDiscountPrice;
                }
                updateRegistration(3, pointDiscountPriceField);
                if (pointDiscountPriceField != null) {
                    privilegePointDiscountPrice = pointDiscountPriceField.get();
                }
            }

            if ((dirtyFlags & 0x412L) != 0) {
                ObservableField<String> discountPriceField = null;
                if (privilege != null) {
                    // read privilege.discountPrice
                    discountPriceField = privilege.discountPrice;
                }
                updateRegistration(4, discountPriceField);
                if (discountPriceField != null) {
                    privilegeDiscountPrice = discountPriceField.get();
                }
            }

            // Example: notUsePrivilege true gives tagText VISIBLE and hides discountLayout,
            // paytoolText and priceLayout. False, or a null privilege or field, gives the reverse.
            if ((dirtyFlags & 0x422L) != 0) {
                ObservableBoolean notUsePrivilegeField = null;
                if (privilege != null) {
                    // read privilege.notUsePrivilege
                    notUsePrivilegeField = privilege.notUsePrivilege;
                }
                updateRegistration(5, notUsePrivilegeField);
                if (notUsePrivilegeField != null) {
                    privilegeNotUsePrivilege = notUsePrivilegeField.get();
                }
                if((dirtyFlags & 0x422L) != 0) {
                    if(privilegeNotUsePrivilege) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // read !privilege.notUsePrivilege
                    boolean privilegeUsePrivilege = !privilegeNotUsePrivilege;
                    // read privilege.notUsePrivilege ? View.VISIBLE : View.GONE
                    RecycleItemFavourablePrivilegeNotUseIntUseGoneIntUseVISIBLE = ((privilegeNotUsePrivilege) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0x422L) != 0) {
                    if(privilegeUsePrivilege) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read (!privilege.notUsePrivilege) ? View.VISIBLE : View.GONE
                    RecycleItemFavourablePrivilegeNotUseIntUseVISIBLE = ((privilegeUsePrivilege) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x442L) != 0) {
                ObservableBoolean selectedField = null;
                if (privilege != null) {
                    // read privilege.selected
                    selectedField = privilege.selected;
                }
                // With a null privilege or field, privilegeSelected stays false.
                updateRegistration(6, selectedField);
                if (selectedField != null) {
                    privilegeSelected = selectedField.get();
                }
            }
        }

        // Only invalidateAll sets 0x400, so the click listeners are attached at construction and
        // again on each full invalidation, not on ordinary data changes.
        if ((dirtyFlags & 0x400L) != 0) {

                this.checkIcon.setOnClickListener(checkClickListener);
                this.itemLayout.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0x442L) != 0) {

                // The selection state of itemLayout follows privilege.selected; this runs again
                // whenever the field itself or the whole privilege changes.
                com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setViewSelected(this.itemLayout, privilegeSelected);
        }
        if ((dirtyFlags & 0x422L) != 0) {

                this.tagText.setVisibility(RecycleItemFavourablePrivilegeNotUseIntUseGoneIntUseVISIBLE);

                // The three price views share one visibility value and always show or hide
                // together, opposite to tagText.
                this.discountLayout.setVisibility(RecycleItemFavourablePrivilegeNotUseIntUseVISIBLE);
                this.paytoolText.setVisibility(RecycleItemFavourablePrivilegeNotUseIntUseVISIBLE);
                this.priceLayout.setVisibility(RecycleItemFavourablePrivilegeNotUseIntUseVISIBLE);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, privilegePrivilegeName);
        }
        if ((dirtyFlags & 0x412L) != 0) {

            TextViewBindingAdapter.setText(this.discountPriceText, privilegeDiscountPrice);
        }
        if ((dirtyFlags & 0x406L) != 0) {

            // paytoolText gets both its text here and its visibility above, under different masks,
            // so either change can refresh it alone.
            TextViewBindingAdapter.setText(this.paytoolText, privilegePaytoolOnly);
        }
        if ((dirtyFlags & 0x40aL) != 0) {

            TextViewBindingAdapter.setText(this.pointDiscountText, privilegePointDiscountPrice);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item listener != null
        boolean itemListenerJavaLangObjectNull = false;
        // select listener
        com.quanonix.mvvm.binding.listener.CouponItemListener selectListener = this.selectListener;
        // select listener != null
        boolean selectListenerJavaLangObjectNull = false;
        // position
        java.lang.Integer position = this.position;
        // item listener
        com.quanonix.mvvm.binding.listener.CouponItemListener itemListener = this.itemListener;


        // Source 1 is itemLayout and calls selectListener; source 2 is checkIcon and calls
        // itemListener. If the matching listener is null the click does nothing, and an unknown
        // sourceId does nothing.
        switch(sourceId) {
            case 1: {
                // select listener != null
                selectListenerJavaLangObjectNull = (selectListener) != (null);
                if (selectListenerJavaLangObjectNull) {


                    selectListener.onItemClick(position);
                }
                break;
            }
            case 2: {
                // item listener != null
                itemListenerJavaLangObjectNull = (itemListener) != (null);
                if (itemListenerJavaLangObjectNull) {


                    itemListener.onItemClick(position);
                }
                break;
            }
        }
    }
    /**
     * Uses the default binding component.
     */
    public static RecycleItemFavourableBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecycleItemFavourableBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds the binding; attachToRoot decides whether
        // the view is added to root.
        return (RecycleItemFavourableBinding)android.databinding.DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.recycle_item_favourable, root, attachToRoot, bindingComponent);
    }
    public static RecycleItemFavourableBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecycleItemFavourableBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach the view, then passes it through bind, which
        // checks the tag.
        return bind(inflater.inflate(com.quanonix.ticket.R.layout.recycle_item_favourable, null, false), bindingComponent);
    }
    public static RecycleItemFavourableBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecycleItemFavourableBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs from this layout's tag, including a null tag, is rejected with
        // a RuntimeException that names the tag it found.
        if (!"layout/recycle_item_favourable_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecycleItemFavourableBinding(bindingComponent, view);
    }

}
