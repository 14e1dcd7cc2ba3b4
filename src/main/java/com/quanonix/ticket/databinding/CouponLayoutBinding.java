/*
 * Binds the activity_coupon_layout view tree to a CouponSelectPresenter, an index and a search
 * keyword. It pushes presenter state into a RecyclerView, an included header and root-level
 * adapters for status, category, toast and loading dialog. Setters and observable-change callbacks
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits, then refreshes only the views whose inputs changed. The presenter's seven watched
 * objects (six observable fields and the presenter itself) use listener slots 0–6, matching bits
 * 0x1–0x40; index, keyword and a full invalidation use 0x80, 0x100 and 0x200. Two click callbacks
 * forward taps to whichever presenter is set at tap time.
 */
package com.quanonix.ticket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quanonix.mvvm.adapter.RecyclerViewBindings;
import com.quanonix.mvvm.binding.list.CouponList;
import com.quanonix.mvvm.state.CouponCategoryBindings;
import com.quanonix.mvvm.event.model.CouponCategory;
import com.quanonix.mvvm.event.model.CouponStatus;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.coupon.CouponSelectPresenter;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.ui.binding.ViewBindingAdapters;
import com.quanonix.ticket.app.ui.widget.CancelEditTextView;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Implementing the Listener lets the two OnClickListener instances, created with ids 1 and 2,
 * route their clicks back into _internalCallbackOnClick.
 */
public class CouponLayoutBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Describes the header layout that is included as binding slot 4; it is filled in the static
     * block.
     */
    private static final IncludedLayouts INCLUDES;
    /**
     * Maps the ids of views that carry no binding expressions (cl_vou_layout, cl_vou_edittext) to
     * slots 5 and 6, so mapBindings can still hand them back.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final CancelEditTextView couponEditText;
    public final LinearLayout couponLayout;
    public final RecyclerView recyclerView;
    private final Button mboundView2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final IconfontTextView mboundView1;
    /**
     * Child binding for the included header. It receives the keyword and presenter, and it is
     * invalidated and executed together with this binding.
     */
    private final IncludedHeaderBinding mboundView4;
    private final LinearLayout mboundView0;
    private CouponSelectPresenter mPresenter;
    private Integer mIndex;
    private String mSearchKeyword;
    /**
     * Pending-update bits, guarded by synchronized(this): 0x1 loading, 0x2 navigateEvent, 0x4
     * progressText, 0x8 errorMessage, 0x10 coupons, 0x20 presenter, 0x40 resultEvent, 0x80 index,
     * 0x100 searchKeyword, 0x200 full rebind.
     */
    private long mDirtyFlags;

    public CouponLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 reserves listener slots 0–6, which updateRegistration and onFieldChange use
        // by number.
        super(bindingComponent, root, 7);
        this.mDirtyFlags = -1L;
        // Seven view slots: 0 root, 1 icon, 2 button, 3 list, 4 included header, and 5 and 6 for
        // the two id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS);
        this.couponEditText = (CancelEditTextView) bindings[6];
        this.couponLayout = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The binding tags of bound views are cleared here. The id-mapped couponEditText and
        // couponLayout carry no binding tag, so they are skipped.
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView1 = (IconfontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (IncludedHeaderBinding) bindings[4];
        this.recyclerView = (RecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values that _internalCallbackOnClick switches on: 1 opens
        // the coupon list and 2 exchanges the typed code.
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Replaces the initial -1 with 0x200, so the first executeBindings runs every block,
        // including attaching the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x200 is set, but every mask tested in executeBindings contains 0x200, so all
        // blocks run. The header is invalidated as well, so it rebinds in the same pass.
        synchronized (this) {
            this.mDirtyFlags = 0x200L;
        }
        this.mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings are pending if any local bit is set, or if the included header still has work
        // of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 9:
                setIndex((Integer) variable);
                break;
            case 28:
                setSearchKeyword((String) variable);
                break;
            case 67:
                setPresenter((CouponSelectPresenter) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public CouponSelectPresenter getPresenter() {
        return mPresenter;
    }

    public void setPresenter(CouponSelectPresenter Presenter) {
        // Registering the presenter itself in slot 5 means a whole-object change notification from
        // it marks bit 0x20 through onChangePresenter.
        updateRegistration(5, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x20 is part of every presenter-field mask (0x225, 0x222, 0x228, 0x230, 0x260). A
            // new presenter therefore re-reads and re-registers all five field groups.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    public Integer getIndex() {
        return mIndex;
    }

    public void setIndex(Integer Index) {
        // The index is not observed; only a later setIndex call rebinds the item layout, under bit
        // 0x80.
        this.mIndex = Index;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public String getSearchKeyword() {
        return mSearchKeyword;
    }

    public void setSearchKeyword(String SearchKeyword) {
        // The keyword is only passed on to the header, under bit 0x100; no view in this layout
        // uses it directly.
        this.mSearchKeyword = SearchKeyword;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenterLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangePresenterNavigateEvent((ObservableField<CouponCategory>) object, fieldId);
            case 2:
                return onChangePresenterProgressText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangePresenterErrorMessage((ObservableField<String>) object, fieldId);
            case 4:
                return onChangePresenterCouponList((ObservableField<CouponList<CouponVo>>) object, fieldId);
            case 5:
                return onChangePresenter((CouponSelectPresenter) object, fieldId);
            case 6:
                return onChangePresenterResultEvent((ObservableField<CouponStatus>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenterLoading(ObservableBoolean PresenterLoading, int fieldId) {
        // Only a whole-object notification (BR._all) marks the field dirty. Any other property id
        // returns false and causes no rebind. The same pattern holds in each onChange method
        // below.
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

    private boolean onChangePresenterNavigateEvent(ObservableField<CouponCategory> PresenterNavigateEvent, int fieldId) {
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

    private boolean onChangePresenterProgressText(ObservableField<String> PresenterProgressText, int fieldId) {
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

    private boolean onChangePresenterErrorMessage(ObservableField<String> PresenterErrorMessage, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangePresenterCouponList(ObservableField<CouponList<CouponVo>> PresenterCouponList, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangePresenter(CouponSelectPresenter Presenter, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onChangePresenterResultEvent(ObservableField<CouponStatus> PresenterResultEvent, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all:
                {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Changes that arrive during this pass
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean presenterLoadingGet = false;
        Integer index = this.mIndex;
        ObservableBoolean presenterLoading = null;
        String presenterProgressTextGet = null;
        ObservableField<String> presenterProgressText = null;
        String searchKeyword = this.mSearchKeyword;
        CouponCategory presenterNavigateEventGet = null;
        CouponSelectPresenter presenter = this.mPresenter;
        ObservableField<CouponCategory> presenterNavigateEvent = null;
        CouponList<CouponVo> presenterCouponListGet = null;
        CouponStatus presenterResultEventGet = null;
        String presenterErrorMessageGet = null;
        ObservableField<String> presenterErrorMessage = null;
        ObservableField<CouponList<CouponVo>> presenterCouponList = null;
        ObservableField<CouponStatus> presenterResultEvent = null;


        // 0x27f covers the seven presenter-related bits plus 0x200. When none of them is set, no
        // presenter field is read at all.
        if ((dirtyFlags & 0x27fL) != 0) {


            // Loading and progress text are read together because showLoadingDialog takes both.
            // Example: only loading changes, so dirty is 0x1; 0x1 & 0x225 is non-zero, both values
            // are re-read, and the dialog rebinds.
            if ((dirtyFlags & 0x225L) != 0) {

                    if (presenter != null) {
                        // read presenter.loading
                        presenterLoading = presenter.loading;
                        // read presenter.progressText
                        presenterProgressText = presenter.progressText;
                    }
                    // Moves the slot-0 and slot-2 listeners onto the current presenter's fields. A
                    // replaced presenter's old fields then stop marking this binding dirty.
                    updateRegistration(0, presenterLoading);
                    updateRegistration(2, presenterProgressText);


                    // With a null presenter the values stay false and null, and those defaults are
                    // what the adapters receive.
                    if (presenterLoading != null) {
                        // read presenter.loading.get()
                        presenterLoadingGet = presenterLoading.get();
                    }
                    if (presenterProgressText != null) {
                        // read presenter.progressText.get()
                        presenterProgressTextGet = presenterProgressText.get();
                    }
            }
            if ((dirtyFlags & 0x222L) != 0) {


                    if (presenter != null) {
                        // read presenter.navigateEvent
                        presenterNavigateEvent = presenter.navigateEvent;
                    }
                    updateRegistration(1, presenterNavigateEvent);


                    if (presenterNavigateEvent != null) {
                        // read presenter.navigateEvent.get()
                        presenterNavigateEventGet = presenterNavigateEvent.get();
                    }
            }
            if ((dirtyFlags & 0x228L) != 0) {

                    if (presenter != null) {
                        // read presenter.errorMessage
                        presenterErrorMessage = presenter.errorMessage;
                    }
                    updateRegistration(3, presenterErrorMessage);


                    if (presenterErrorMessage != null) {
                        // read presenter.errorMessage.get()
                        presenterErrorMessageGet = presenterErrorMessage.get();
                    }
            }
            // The coupon list is read under the same mask (0x230) that later drives bindItems.
            if ((dirtyFlags & 0x230L) != 0) {

                    if (presenter != null) {
                        // read presenter.coupons
                        presenterCouponList = presenter.coupons;
                    }
                    updateRegistration(4, presenterCouponList);


                    if (presenterCouponList != null) {
                        // read presenter.coupons.get()
                        presenterCouponListGet = presenterCouponList.get();
                    }
            }
            if ((dirtyFlags & 0x260L) != 0) {

                    if (presenter != null) {
                        // read presenter.resultEvent
                        presenterResultEvent = presenter.resultEvent;
                    }
                    updateRegistration(6, presenterResultEvent);


                    if (presenterResultEvent != null) {
                        // read presenter.resultEvent.get()
                        presenterResultEventGet = presenterResultEvent.get();
                    }
            }
        }
        // The callbacks are final and never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // safeUnbox turns a null index into 0.
            RecyclerViewBindings.bindItemLayout(this.recyclerView, safeUnbox(index));
        }
        if ((dirtyFlags & 0x230L) != 0) {

            RecyclerViewBindings.bindItems(this.recyclerView, presenterCouponListGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Header variables are pushed down before the executePendingBindings call at the end,
            // so the header shows them in this same pass.
            this.mboundView4.setSearchKeyword(searchKeyword);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.mboundView4.setPresenter(presenter);
        }
        if ((dirtyFlags & 0x260L) != 0) {

            // Status, category, toast and loading dialog all bind on the root layout. Each runs
            // only when its own field or the presenter changed.
            CouponCategoryBindings.bindStatus(this.mboundView0, presenterResultEventGet);
        }
        if ((dirtyFlags & 0x222L) != 0) {

            CouponCategoryBindings.bindCategory(this.mboundView0, presenterNavigateEventGet);
        }
        if ((dirtyFlags & 0x228L) != 0) {

            ViewBindingAdapters.showToastMessage(this.mboundView0, presenterErrorMessageGet);
        }
        if ((dirtyFlags & 0x225L) != 0) {

            ViewBindingAdapters.showLoadingDialog(this.mboundView0, presenterLoadingGet, presenterProgressTextGet);
        }
        // Flushes the header's pending bindings now, whether or not anything was pushed to it
        // above.
        this.mboundView4.executePendingBindings();
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // couponSelectPresenter
                CouponSelectPresenter couponSelectPresenter = mPresenter;
                // couponSelectPresenter != null
                boolean couponSelectPresenterJavaLangObjectNull = false;



                couponSelectPresenterJavaLangObjectNull = (couponSelectPresenter) != (null);
                if (couponSelectPresenterJavaLangObjectNull) {
                    couponSelectPresenter.openCouponList();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // couponSelectPresenter
                CouponSelectPresenter couponSelectPresenter = mPresenter;
                // couponEditText
                CancelEditTextView couponEditText = this.couponEditText;
                // couponSelectPresenter != null
                boolean couponSelectPresenterJavaLangObjectNull = false;
                // couponEditText != null
                boolean couponEditTextJavaLangObjectNull = false;
                // couponEditText.getEditText()
                EditText couponEditTextGetEditText = null;



                // Both the presenter and couponEditText must be non-null before the typed text is
                // read; otherwise the tap is ignored.
                couponSelectPresenterJavaLangObjectNull = (couponSelectPresenter) != (null);
                if (couponSelectPresenterJavaLangObjectNull) {



                    couponEditTextJavaLangObjectNull = (couponEditText) != (null);
                    if (couponEditTextJavaLangObjectNull) {

                        couponEditText.getEditText();
                        couponEditTextGetEditText = couponEditText.getEditText();

                        // exchangeCoupon receives the text of the inner EditText.
                        couponSelectPresenter.exchangeCoupon(couponEditTextGetEditText.getText().toString());
                    }
                }
                break;
            }
        }
    }
    /**
     * Uses the default DataBindingComponent. The four-argument overload goes through
     * DataBindingUtil, which builds the binding for the inflated layout.
     */
    public static CouponLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CouponLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CouponLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.activity_coupon_layout, root, attachToRoot, bindingComponent);
    }
    public static CouponLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the resulting view.
     */
    public static CouponLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_coupon_layout, null, false), bindingComponent);
    }
    public static CouponLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CouponLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must name this layout variant. A view from any other layout is refused
        // with a RuntimeException rather than mis-bound.
        if (!"layout/activity_coupon_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponLayoutBinding(bindingComponent, view);
    }

    static {
        // The root (slot 0) includes include_mvvm_header_two_two_text as binding slot 4, which the
        // constructor casts to IncludedHeaderBinding.
        INCLUDES = new IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"include_mvvm_header_two_two_text"}, new int[]{4}, new int[]{R.layout.include_mvvm_header_two_two_text});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.cl_vou_layout, 5);
        VIEWS_WITH_IDS.put(R.id.cl_vou_edittext, 6);
    }
}
