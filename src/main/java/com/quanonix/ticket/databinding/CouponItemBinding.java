/*
 * Binds one coupon to a list row inflated from R.layout.adapter_coupon. It fills in the name,
 * code, description and bound-card text, and it enables or disables the text views according to
 * whether the coupon can be used. Callers get an instance through inflate or bind and then call
 * setCoupon. Each setter ORs a bit into dirtyFlags and requests a rebind. Later, executeBindings
 * takes and clears those bits under the object lock and pushes the values to the views. The coupon
 * is not observed, so an edit inside an existing CouponVo appears only after setCoupon or
 * invalidateAll is called again.
 */
package com.quanonix.ticket.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.common.util.CollectionUtils;

public class CouponItemBinding extends ViewDataBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ac_line view id to slot 5 of the bindings array, so mapBindings finds that view by
     * its id rather than by a binding tag. That is why the constructor never clears acLine's tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ac_line, 5);
    }
    // views
    public final TextView bindCardView;
    public final View acLine;
    private final LinearLayout rootLayout;
    private final TextView nameView;
    private final TextView codeView;
    private final TextView descView;
    // variables
    private CouponVo coupon;

    /**
     * Bit 0x1 means the coupon changed and bit 0x4 means a full refresh. The initial -1 sets every
     * bit until invalidateAll in the constructor replaces it with 0x4.
     */
    private long dirtyFlags = -1;
    public CouponItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
         // The last argument 0 reserves no observed-field slots, which matches onFieldChange never
         // reacting to anything.
         super(bindingComponent, root, 0);
        // Returns six entries. Index 0 is the root LinearLayout, indices 1 to 4 are the tagged
        // text views and index 5 is acLine; each cast below assumes the layout puts that view type
        // at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bindCardView = (TextView) bindings[4];
        this.bindCardView.setTag(null);
        this.acLine = (View) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.codeView = (TextView) bindings[2];
        this.codeView.setTag(null);
        this.descView = (TextView) bindings[3];
        this.descView.setTag(null);
         // Once the lookup tags are cleared, the root is tagged with this binding and the first
         // full pass is scheduled.
         setRootTag(root);
         invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because a full refresh supersedes any pending coupon
                // bit. The value 0x4 on its own is enough to pass the 0x5 checks in
                // executeBindings.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that the setters and executeBindings use, so a bit set on
            // another thread is seen.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10 and 14 both return true, but only 14 stores anything. Any other id returns false,
        // which tells the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (10 == variableId) {
            // the index variable is accepted but not bound
        }
        else if (14 == variableId) {
            setCoupon((CouponVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public Integer getIndex() {
        // Always null, because setIndex keeps nothing.
        return null;
    }


    public void setIndex(Integer index) {
        // not used
    }
    public void setCoupon(CouponVo coupon) {
        // The coupon is stored before bit 0x1 is raised, so the pass that the rebind request
        // triggers reads the new value.
        this.coupon = coupon;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable routes to this setter.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public CouponVo getCoupon() {
        return this.coupon;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered for observation, so every change notification is ignored and
        // triggers no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits in one locked step. A setter that runs while the views
            // are being written re-marks the object for another pass, and its change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CouponVo coupon = this.coupon;
        String couponCode = null;
        boolean canUse = false;
        String couponName = null;
        String usePolicyDesc = null;
        String bindCardNumber = null;
        String warning = null;
        String bindCardViewGetString = null;
        int bindCardViewVisibility = 0;
        String descText = null;
        // The mask 0x5 covers both the coupon bit and the full-refresh bit, so either one
        // recomputes every value below. When the coupon is null, canUse stays false.
        if ((dirtyFlags & 0x5L) !=0) {
            if (coupon != null) {
                couponCode = coupon.getCouponCode();
                canUse = coupon.canUse();
                couponName = coupon.getName();
                usePolicyDesc = coupon.getUsePolicyDesc();
                bindCardNumber = coupon.getBindCardNumber();
                warning = coupon.getWarning();
            }
            // descText is built as usePolicyDesc + "(" + warning + ")". For example, the policy
            // "Weekends only" with the warning "expires soon" becomes "Weekends only(expires
            // soon)".
            String usePolicyDescOpen = usePolicyDesc + "(";
            boolean bindCardNumberEmpty = CollectionUtils.getInstance().isEmpty(bindCardNumber);
            // The bound-card text is the string resource R.string.bindcard followed directly by
            // the card number. It is resolved through the root view's resources on each pass.
            bindCardViewGetString = getRoot().getResources().getString(R.string.bindcard) + bindCardNumber;
            String usePolicyDescWarning = usePolicyDescOpen + warning;
            boolean hasBindCard = !bindCardNumberEmpty;

            if ((dirtyFlags & 0x5L) != 0) {
                if (hasBindCard) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            descText = usePolicyDescWarning + ")";
            // the bind card line is only shown when a card number is present
            bindCardViewVisibility = hasBindCard ? View.VISIBLE : View.GONE;
        }
        // All four text views are written only when a bit in 0x5 was set. The enabled state of the
        // name, code and description views follows canUse, while the bound-card view's enabled
        // state is never touched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(bindCardView, bindCardViewGetString);
            bindCardView.setVisibility(bindCardViewVisibility);

            nameView.setEnabled(canUse);
            TextViewBindingAdapter.setText(nameView, couponName);

            codeView.setEnabled(canUse);
            TextViewBindingAdapter.setText(codeView, couponCode);

            descView.setEnabled(canUse);
            TextViewBindingAdapter.setText(descView, descText);

        }

    }

    /**
     * Inflates through DataBindingUtil with the default component. DataBindingUtil creates this
     * binding for the inflated root and attaches it to root when attachToRoot is true.
     */
    public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CouponItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CouponItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.adapter_coupon, root, attachToRoot, bindingComponent);
    }
    public static CouponItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CouponItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the tag check in bind applies to the
        // new root.
        return bind(inflater.inflate(R.layout.adapter_coupon, null, false), bindingComponent);
    }
    public static CouponItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CouponItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must carry the tag "layout/adapter_coupon_0". A view from any other layout, or
        // one with no tag, makes bind throw before any view is cast.
        if (!"layout/adapter_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponItemBinding(bindingComponent, view);
    }
}
