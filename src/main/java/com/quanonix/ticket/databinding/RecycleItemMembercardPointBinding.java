/*
 * Binds one MemberCardVo row to the six views of the recycle_item_membercard_point layout and
 * sends clicks on the row to a single listener. The setters, and the change callbacks for the card
 * and its two observable booleans, OR bits into dirtyFlags and request a rebind. executeBindings
 * then takes and clears the bits under the lock and writes only the affected views. The
 * description, discount price and points are read as plain values, so they refresh only when the
 * card itself is set again or reports a whole-object change. The position and the listener are
 * read when the click happens, not bound to any view.
 */
package com.quanonix.ticket.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.mvvm.binding.listener.CouponItemListener;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

public class RecycleItemMembercardPointBinding extends ViewDataBinding
    implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root row view: it gets the click listener and its selected state.
     */
    private final LinearLayout itemLayout;
    private final TextView notUseText;
    private final LinearLayout discountLayout;
    private final TextView discountPriceText;
    private final TextView payPointsText;
    private final TextView descriptionText;
    /**
     * Observed in slot 0; its selected and notUseMemberCardPoint fields are observed in slots 1
     * and 2.
     */
    private MemberCardVo memberCard;
    private CouponItemListener selectListener;
    private final View.OnClickListener clickListener;
    private Integer position;
    /**
     * Bit layout: 0x1 memberCard, 0x2 selected, 0x4 notUseMemberCardPoint, 0x8 position, 0x10
     * selectListener, 0x20 rebind everything. The constructor's invalidateAll call replaces the -1
     * start value with 0x20.
     */
    private long dirtyFlags = -1L;

    public RecycleItemMembercardPointBinding(android.databinding.DataBindingComponent bindingComponent, View root) {

        // 3 observable slots: 0 memberCard, 1 selected, 2 notUseMemberCardPoint.
        super(bindingComponent, root, 3);
        // Six views, indexed 0 to 5 in the order the casts below expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.notUseText = (TextView) bindings[1];
        this.notUseText.setTag(null);
        this.discountLayout = (LinearLayout) bindings[2];
        this.discountLayout.setTag(null);
        this.discountPriceText = (TextView) bindings[4];
        this.discountPriceText.setTag(null);
        this.payPointsText = (TextView) bindings[5];
        this.payPointsText.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is part of every mask in executeBindings, so this one bit forces a full
                // rewrite.
                dirtyFlags = 0x20L;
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
            // Ids 38, 39 and 43 route to the setters. Any other id returns false, and a value of
            // the wrong type throws ClassCastException.
            if (38 == variableId) {
                setMemberCard((MemberCardVo) variable);
            }
            else if (39 == variableId) {
                setPosition((Integer) variable);
            }
            else if (43 == variableId) {
                setSelectListener((CouponItemListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setMemberCard(MemberCardVo memberCard) {
        // Moves slot 0's listener to the new card before storing it. Null clears the slot, and the
        // next pass then blanks the texts.
        updateRegistration(0, memberCard);
        this.memberCard = memberCard;
        synchronized(this) {
            // 0x1 is part of masks 0x21, 0x23 and 0x25, so a new card refreshes texts, selection
            // and visibility.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public MemberCardVo getMemberCard() {
        return memberCard;
    }
    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            // No block in executeBindings tests 0x8 or 0x10, so position and listener changes
            // alter no view.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public Integer getPosition() {
        return position;
    }
    public void setSelectListener(CouponItemListener selectListener) {
        this.selectListener = selectListener;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public CouponItemListener getSelectListener() {
        return selectListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result schedules a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMemberCard((MemberCardVo) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeNotUseMemberCardPoint((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberCard(MemberCardVo MemberCard, int fieldId) {
        switch (fieldId) {
            // Only BR._all marks the card dirty; a notification naming one property is ignored.
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean MemberCardSelected, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change of the selected boolean sets 0x2.
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeNotUseMemberCardPoint(ObservableBoolean MemberCardNotUseMemberCardPoint, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so bits set during this pass are kept for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String memberCardDecription = null;
        java.lang.String memberCardDiscountPrice = null;
        boolean memberCardSelected = false;
        com.quanonix.ticket.app.presenter.vModel.MemberCardVo memberCard = this.memberCard;
        java.lang.String memberCardPayPoints = null;
        boolean memberCardNotUseMemberCardPoint = false;
        java.lang.Integer position = this.position;
        int RecycleItemMembercardPointMemberCardNotUseMemberCardPointIntUseGoneIntUseVISIBLE = 0;
        com.quanonix.mvvm.binding.listener.CouponItemListener selectListener = this.selectListener;
        int RecycleItemMembercardPointMemberCardNotUseMemberCardPointIntUseVISIBLE = 0;

        // 0x27 is 0x20 plus the three observable bits. A change only to the position or the
        // listener skips all reads.
        if ((dirtyFlags & 0x27L) != 0) {

            // These three values are plain reads with no registration. Example: changing payPoints
            // on the same card shows nothing until the card is set again or reports BR._all (0x1).
            if ((dirtyFlags & 0x21L) != 0) {
                if (memberCard != null) {
                    // read memberCard.getDecription()
                    memberCardDecription = memberCard.getDecription();
                    // read memberCard.discountPrice
                    memberCardDiscountPrice = memberCard.discountPrice;
                    // read memberCard.payPoints
                    memberCardPayPoints = memberCard.payPoints;
                }
            }

            if ((dirtyFlags & 0x23L) != 0) {
                ObservableBoolean selectedField = null;
                if (memberCard != null) {
                    // read memberCard.selected
                    selectedField = memberCard.selected;
                }
                // Keeps slot 1 pointed at the current card's selected field. A null card leaves
                // memberCardSelected false.
                updateRegistration(1, selectedField);
                if (selectedField != null) {
                    memberCardSelected = selectedField.get();
                }
            }

            // Example: notUseMemberCardPoint true gives notUseText VISIBLE and hides
            // discountLayout, discountPriceText and payPointsText. False gives the reverse.
            if ((dirtyFlags & 0x25L) != 0) {
                ObservableBoolean notUseMemberCardPointField = null;
                if (memberCard != null) {
                    // read memberCard.notUseMemberCardPoint
                    notUseMemberCardPointField = memberCard.notUseMemberCardPoint;
                }
                // A null card or field reads as false, which hides notUseText and shows the
                // discount views.
                updateRegistration(2, notUseMemberCardPointField);
                if (notUseMemberCardPointField != null) {
                    memberCardNotUseMemberCardPoint = notUseMemberCardPointField.get();
                }
                if((dirtyFlags & 0x25L) != 0) {
                    if(memberCardNotUseMemberCardPoint) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read !notUseMemberCardPoint
                    boolean memberCardUseMemberCardPoint = !memberCardNotUseMemberCardPoint;
                    // read notUseMemberCardPoint ? View.VISIBLE : View.GONE
                    RecycleItemMembercardPointMemberCardNotUseMemberCardPointIntUseGoneIntUseVISIBLE = ((memberCardNotUseMemberCardPoint) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0x25L) != 0) {
                    if(memberCardUseMemberCardPoint) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read (!notUseMemberCardPoint) ? View.VISIBLE : View.GONE
                    RecycleItemMembercardPointMemberCardNotUseMemberCardPointIntUseVISIBLE = ((memberCardUseMemberCardPoint) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // The listener is attached only when 0x20 is set: at construction and on each later
        // invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

                this.itemLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

                com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setViewSelected(this.itemLayout, memberCardSelected);
        }
        if ((dirtyFlags & 0x25L) != 0) {

                this.notUseText.setVisibility(RecycleItemMembercardPointMemberCardNotUseMemberCardPointIntUseGoneIntUseVISIBLE);
                // The three point and discount views share one visibility value, always the
                // opposite of notUseText.
                this.discountLayout.setVisibility(RecycleItemMembercardPointMemberCardNotUseMemberCardPointIntUseVISIBLE);
                this.discountPriceText.setVisibility(RecycleItemMembercardPointMemberCardNotUseMemberCardPointIntUseVISIBLE);
                this.payPointsText.setVisibility(RecycleItemMembercardPointMemberCardNotUseMemberCardPointIntUseVISIBLE);
        }
        // With a null card, all three texts are set to null and the views show empty.
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionText, memberCardDecription);
            TextViewBindingAdapter.setText(this.discountPriceText, memberCardDiscountPrice);
            TextViewBindingAdapter.setText(this.payPointsText, memberCardPayPoints);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // select listener
        com.quanonix.mvvm.binding.listener.CouponItemListener selectListener = this.selectListener;
        // position
        java.lang.Integer position = this.position;
        // select listener != null
        boolean selectListenerJavaLangObjectNull = false;


        // select listener != null
        selectListenerJavaLangObjectNull = (selectListener) != (null);
        // A click with no listener set does nothing. The position goes to the listener as stored,
        // and it is null until setPosition is called.
        if (selectListenerJavaLangObjectNull) {


            selectListener.onItemClick(position);
        }
    }
    /**
     * Uses the default binding component.
     */
    public static RecycleItemMembercardPointBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecycleItemMembercardPointBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding; attachToRoot decides whether
        // the view is added to root.
        return (RecycleItemMembercardPointBinding)android.databinding.DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.recycle_item_membercard_point, root, attachToRoot, bindingComponent);
    }
    public static RecycleItemMembercardPointBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecycleItemMembercardPointBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach the view, then checks the tag through bind.
        return bind(inflater.inflate(com.quanonix.ticket.R.layout.recycle_item_membercard_point, null, false), bindingComponent);
    }
    public static RecycleItemMembercardPointBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RecycleItemMembercardPointBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or a null tag, throws a RuntimeException naming the tag it found.
        if (!"layout/recycle_item_membercard_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecycleItemMembercardPointBinding(bindingComponent, view);
    }

}
