/*
 * Binds one coupon row of recycle_item_coupon to a CouponVo, its list position and two
 * CouponItemListener callbacks. The coupon's three ObservableBoolean fields (cantUseAnyMore,
 * selected, notUseCoupon) are watched in listener slots 0–2. Their changes, and the setters, mark
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots the bits, works out texts
 * and visibilities from the coupon, and applies only the groups whose inputs changed. A tap on the
 * row calls the primary listener and a tap on the icon calls the secondary one, each with the
 * position held at tap time.
 */
package com.quanonix.ticket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanonix.mvvm.binding.listener.CouponItemListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.ui.binding.ViewBindingAdapters;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Clicks from mCallback6 (id 1) and mCallback5 (id 2) come back here through
 * _internalCallbackOnClick.
 */
public class RecycleItemCouponBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the row has no includes and no id-only views.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final LinearLayout expandLayout;
    public final TextView describeText;
    private final RelativeLayout mboundView0;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final LinearLayout mboundView1;
    private final RelativeLayout mboundView2;
    private final TextView nameText;
    private final IconfontTextView mboundView5;
    private final TextView discountText;
    private final TextView outdateText;
    private CouponVo mCoupon;
    private Integer mPosition;
    private CouponItemListener mPrimaryListener;
    private CouponItemListener mSecondaryListener;
    /**
     * Bits: 0x1 cantUseAnyMore, 0x2 selected, 0x4 notUseCoupon, 0x8 coupon, 0x10 position, 0x20
     * primary listener, 0x40 secondary listener, 0x80 full rebind. Higher bits appear only on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags;

    public RecycleItemCouponBinding(DataBindingComponent bindingComponent, View root) {
        // Three listener slots, one for each of the coupon's observable booleans.
        super(bindingComponent, root, 3);
        this.mDirtyFlags = -1L;
        // Nine view slots, all found by binding tag, so each view's tag is cleared below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS);
        this.expandLayout = (LinearLayout) bindings[3];
        this.expandLayout.setTag(null);
        this.describeText = (TextView) bindings[6];
        this.describeText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.mboundView5 = (IconfontTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.discountText = (TextView) bindings[7];
        this.discountText.setTag(null);
        this.outdateText = (TextView) bindings[8];
        this.outdateText.setTag(null);
        setRootTag(root);
        // The numbering crosses over: mCallback5 carries id 2 (icon, secondary listener) and
        // mCallback6 carries id 1 (row root, primary listener).
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough, because every coupon and view mask in executeBindings contains
            // it.
            this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 8:
                setCoupon((CouponVo) variable);
                break;
            case 11:
                setSecondaryListener((CouponItemListener) variable);
                break;
            case 13:
                setPosition((Integer) variable);
                break;
            case 41:
                setPrimaryListener((CouponItemListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public CouponVo getCoupon() {
        return mCoupon;
    }

    public void setCoupon(CouponVo Coupon) {
        // Bit 0x8 is in every coupon mask (0x88, 0x89, 0x8a, 0x8c). A new coupon therefore has all
        // its fields re-read, and the three listener slots move to its booleans.
        this.mCoupon = Coupon;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public Integer getPosition() {
        return mPosition;
    }

    public void setPosition(Integer Position) {
        // Position and listeners are never applied to views; the click handlers read these fields
        // when tapped. Their bits (0x10, 0x20, 0x40) are not tested by any block in
        // executeBindings.
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public CouponItemListener getPrimaryListener() {
        return mPrimaryListener;
    }

    public void setPrimaryListener(CouponItemListener PrimaryListener) {
        this.mPrimaryListener = PrimaryListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    public CouponItemListener getSecondaryListener() {
        return mSecondaryListener;
    }

    public void setSecondaryListener(CouponItemListener SecondaryListener) {
        this.mSecondaryListener = SecondaryListener;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCouponCantUseAnyMore((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeCouponSelected((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeCouponNotUse((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCouponCantUseAnyMore(ObservableBoolean CouponCantUseAnyMore, int fieldId) {
        // Only BR._all marks the field dirty. Any other property id returns false, and the two
        // methods below follow the same rule.
        switch (fieldId) {
            case com.quanonix.ticket.BR._all:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeCouponSelected(ObservableBoolean CouponSelected, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangeCouponNotUse(ObservableBoolean CouponNotUse, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive during the pass
        // trigger a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean couponCantUseAnyMoreGet = false;
        String couponNameGet = null;
        CouponVo coupon = this.mCoupon;
        String couponDiscountDescribeGet = null;
        int cantUseAnyMoreVisibility = 0;
        boolean couponNearlyCantUseGet = false;
        String nearlyOutdateText = null;
        ObservableBoolean couponCantUseAnyMore = null;
        Integer position = this.mPosition;
        boolean couponSelectedGet = false;
        CouponItemListener primaryListener = this.mPrimaryListener;
        boolean couponNotUseGet = false;
        CouponItemListener secondaryListener = this.mSecondaryListener;
        ObservableBoolean couponSelected = null;
        ObservableBoolean couponNotUse = null;
        boolean couponUsable = false;
        int mboundView1Visibility = 0;
        int describeTextVisibility = 0;
        int mboundView2Visibility = 0;
        // hidden when the coupon is not used or not nearly outdated
        boolean hideDiscountText = false;
        int discountTextVisibility = 0;


        if ((dirtyFlags & 0x8fL) != 0) {


            // Name, discount description and nearlyCantUse come from plain getters with no
            // observer. They refresh only when the coupon is set or on a full rebind.
            if ((dirtyFlags & 0x88L) != 0) {

                    if (coupon != null) {
                        // read coupon.name
                        couponNameGet = coupon.getName();
                        // read coupon.discountDescribe
                        couponDiscountDescribeGet = coupon.getDiscountDescribe();
                        // read coupon.nearlyCantUse
                        couponNearlyCantUseGet = coupon.isNearlyCantUse();
                    }


                // Records the nearlyCantUse branch in the local flags only; these high bits never
                // reach mDirtyFlags.
                if((dirtyFlags & 0x88L) != 0) {
                    if(couponNearlyCantUseGet) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // Example: nearlyCantUse true gives the nearly_outdate string. False, or a
                    // null coupon, gives an empty string.
                    nearlyOutdateText = couponNearlyCantUseGet ? getRoot().getResources().getString(R.string.nearly_outdate) : "";
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (coupon != null) {
                        // read coupon.cantUseAnyMore
                        couponCantUseAnyMore = coupon.cantUseAnyMore;
                    }
                    // Moves the slot-0 listener onto the current coupon's cantUseAnyMore, so
                    // changes to it mark bit 0x1.
                    updateRegistration(0, couponCantUseAnyMore);


                    if (couponCantUseAnyMore != null) {
                        // read coupon.cantUseAnyMore.get()
                        couponCantUseAnyMoreGet = couponCantUseAnyMore.get();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(couponCantUseAnyMoreGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read couponCantUseAnyMore ? View.VISIBLE : View.GONE
                    cantUseAnyMoreVisibility = couponCantUseAnyMoreGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (coupon != null) {
                        // read coupon.selected
                        couponSelected = coupon.selected;
                    }
                    updateRegistration(1, couponSelected);


                    if (couponSelected != null) {
                        // read coupon.selected.get()
                        couponSelectedGet = couponSelected.get();
                    }
            }
            // notUseCoupon drives several views at once. mboundView1 is shown only when it is set;
            // otherwise mboundView2 and expandLayout show and describeText stays visible. When
            // set, describeText becomes INVISIBLE, so it keeps its space.
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (coupon != null) {
                        // read coupon.notUseCoupon
                        couponNotUse = coupon.notUseCoupon;
                    }
                    updateRegistration(2, couponNotUse);


                    if (couponNotUse != null) {
                        // read coupon.notUseCoupon.get()
                        couponNotUseGet = couponNotUse.get();
                    }
                // Bit 0x100 marks the usable branch, and it is what lets the block below work out
                // the discount text from nearlyCantUse.
                if((dirtyFlags & 0x8cL) != 0) {
                    if(couponNotUseGet) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // A null coupon leaves couponNotUseGet false, so the row is treated as usable.
                    couponUsable = (!couponNotUseGet);
                    // read couponNotUse ? View.VISIBLE : View.GONE
                    mboundView1Visibility = couponNotUseGet ? View.VISIBLE : View.GONE;
                if((dirtyFlags & 0x8cL) != 0) {
                    if(couponUsable) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read !couponNotUse ? View.VISIBLE : View.INVISIBLE
                    describeTextVisibility = couponUsable ? View.VISIBLE : View.INVISIBLE;
                    // read !couponNotUse ? View.VISIBLE : View.GONE
                    mboundView2Visibility = couponUsable ? View.VISIBLE : View.GONE;
            }
        }

        // Runs only when the coupon was found usable in this pass. nearlyCantUse is read again
        // because the 0x88 block may have been skipped. Example: usable and nearlyCantUse true
        // gives hideDiscountText false.
        if ((dirtyFlags & 0x100L) != 0) {
                if (coupon != null) {
                    // read coupon.nearlyCantUse
                    couponNearlyCantUseGet = coupon.isNearlyCantUse();
                }
            if((dirtyFlags & 0x88L) != 0) {
                if(couponNearlyCantUseGet) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                hideDiscountText = !couponNearlyCantUseGet;
        }
        // A not-used coupon always hides the discount text. Example: notUse true hides it; notUse
        // false with nearlyCantUse false also hides it; only a usable, nearly outdated coupon
        // shows it (VISIBLE).
        if ((dirtyFlags & 0x8cL) != 0) {

            if (couponNotUseGet) {

                    hideDiscountText = true;
            }
            if((dirtyFlags & 0x8cL) != 0) {
                if(hideDiscountText) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                discountTextVisibility = hideDiscountText ? View.INVISIBLE : View.VISIBLE;
        }



        // The click listeners are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView0.setOnClickListener(mCallback6);
            this.mboundView5.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            // The selection state is shown on the row root through setViewSelected.
            ViewBindingAdapters.setViewSelected(this.mboundView0, couponSelectedGet);
        }
        if ((dirtyFlags & 0x8cL) != 0) {

            this.mboundView1.setVisibility(mboundView1Visibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.discountText.setVisibility(discountTextVisibility);
            // expandLayout shares mboundView2's visibility: GONE for a not-used coupon, VISIBLE
            // otherwise.
            this.expandLayout.setVisibility(mboundView2Visibility);
            this.describeText.setVisibility(describeTextVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, couponNameGet);
            // discountText holds the nearly-outdated label, while the discount description goes to
            // describeText.
            TextViewBindingAdapter.setText(this.discountText, nearlyOutdateText);
            TextViewBindingAdapter.setText(this.describeText, couponDiscountDescribeGet);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // outdateText is VISIBLE only when cantUseAnyMore is true; otherwise it is GONE.
            this.outdateText.setVisibility(cantUseAnyMoreVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // position
                Integer position = mPosition;
                // primaryListener
                CouponItemListener primaryListener = mPrimaryListener;
                // primaryListener != null
                boolean primaryListenerJavaLangObjectNull = false;



                // A null listener turns the tap into a no-op.
                primaryListenerJavaLangObjectNull = (primaryListener) != (null);
                if (primaryListenerJavaLangObjectNull) {

                    primaryListener.onItemClick(position);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // position
                Integer position = mPosition;
                // secondaryListener
                CouponItemListener secondaryListener = mSecondaryListener;
                // secondaryListener != null
                boolean secondaryListenerJavaLangObjectNull = false;



                secondaryListenerJavaLangObjectNull = (secondaryListener) != (null);
                if (secondaryListenerJavaLangObjectNull) {

                    secondaryListener.onItemClick(position);
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent through DataBindingUtil.
     */
    public static RecycleItemCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecycleItemCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RecycleItemCouponBinding) DataBindingUtil.inflate(inflater, R.layout.recycle_item_coupon, root, attachToRoot, bindingComponent);
    }
    public static RecycleItemCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and binds the detached view.
     */
    public static RecycleItemCouponBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recycle_item_coupon, null, false), bindingComponent);
    }
    public static RecycleItemCouponBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecycleItemCouponBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; any other view throws a RuntimeException.
        if (!"layout/recycle_item_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecycleItemCouponBinding(bindingComponent, view);
    }

    static {
        // No included layouts or id-only views exist in this row, so both tables are null.
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
}
