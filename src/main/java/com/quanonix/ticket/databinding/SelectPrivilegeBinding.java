/*
 * Connects the privilege-selection screen's views to a PayOrderPresenter and to five plain
 * variables, and refreshes only the views whose inputs changed. Setters and observable callbacks
 * record each change as a bit in the shared dirtyFlags mask while holding the lock on this object.
 * requestRebind then leads to executeBindings, which takes and clears that mask and re-reads only
 * the presenter fields whose bits are set. It also re-registers each observable in its numbered
 * slot and pushes the results to views, RecyclerViews and two included layouts. Clicks on the
 * confirm text and button come back through _internalCallbackOnClick to the presenter, and the
 * static inflate and bind methods build instances from the activity_select_privilege layout.
 */
package com.quanonix.ticket.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quanonix.mvvm.adapter.RecyclerViewBindings;
import com.quanonix.mvvm.binding.list.CouponList;
import com.quanonix.mvvm.state.CouponCategoryBindings;
import com.quanonix.mvvm.event.model.CouponCategory;
import com.quanonix.mvvm.event.model.CouponStatus;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.coupon.PayOrderPresenter;
import com.quanonix.ticket.app.presenter.coupon.StatusViewModel;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.ui.binding.ViewBindingAdapters;

/**
 * Implements OnClickListener.Listener so the two listener objects built in the constructor can
 * route clicks back here by source id. Every read and write of dirtyFlags holds this object's
 * lock, because setters and field callbacks can change it while executeBindings runs.
 */
public class SelectPrivilegeBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Describes the two included layouts by the slot that contains them. The 15 is the number of
     * view slots that mapBindings fills, indexes 0 to 14.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(15);
    /**
     * Maps views found by resource id, rather than by binding tag, to their slot in the bindings
     * array. Only buyMessageLayout, slot 14, is found this way.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
    public final android.widget.Button confirmButton;
    // dirty flag
    private  long dirtyFlags = -1L;
    /**
     * Found by id through viewsWithIds, so unlike the tagged views its tag is not cleared in the
     * constructor and no binding writes to it.
     */
    public final LinearLayout buyMessageLayout;
    public final RecyclerView couponList;
    public final RecyclerView memberCardList;
    public final RecyclerView privilegeList;
    /**
     * Included header layout in slot 12. executeBindings forwards cardNo, keyword and the
     * presenter to it and flushes it at the end of each pass.
     */
    private final EnsureBackHeaderBinding headerBinding;
    private final LinearLayout contentLayout;
    private final android.widget.TextView priceTextView;
    private final LinearLayout voucherLayout;
    private final android.widget.TextView confirmText;
    private final LinearLayout privilegeTabLayout;
    /**
     * Included fail-refresh layout in slot 13. It receives the status object and the presenter's
     * onConfirmClick listener.
     */
    private final FailRefreshBinding failRefreshBinding;
    private final android.widget.ProgressBar loadingProgress;
    private final android.widget.TextView statusText;
    private final android.widget.LinearLayout cardLayout;
    /**
     * Presenter observed in slot 7. Both click callbacks read this field at the moment of the
     * click.
     */
    private PayOrderPresenter viewModel;
    /**
     * This and the next four variables are not observed. They change only through their setters,
     * each of which sets one of the bits 0x10000 to 0x100000.
     */
    private String keyword;
    private Integer memberCardCount;
    private String cardNo;
    private Integer couponCount;
    private Integer privilegeCount;
    /**
     * Fixed listeners built once in the constructor with source ids 2 and 1. Both call
     * _internalCallbackOnClick, which picks the presenter method by that id.
     */
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener firstClickListener;

    static {
        // The fail-refresh layout sits inside slot 4, the privilege tab layout, and its binding is
        // stored at slot 13.
        includes.setIncludes(4, new String[] {"include_mvvm_faill_refresh"}, new int[] {13},
                new int[] {R.layout.include_mvvm_faill_refresh});
        // The header layout sits inside slot 0, the root content layout, and its binding is stored
        // at slot 12.
        includes.setIncludes(0, new String[] {"include_mvvm_header_ensure_back"}, new int[] {12},
                new int[] {R.layout.include_mvvm_header_ensure_back});
        viewsWithIds.put(R.id.apl_pos_buy_message_layout, 14);
    }

    /**
     * Maps the inflated view tree into a 15-slot array and casts each slot to its field. The 16
     * passed to super is the number of observable slots, 0 to 15, that onFieldChange handles.
     */
    public SelectPrivilegeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 16);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewsWithIds);
        this.confirmButton = (android.widget.Button) bindings[11];
        // Clears the tag that mapBindings used to find this view. The same is done for every
        // tagged view below, but not for the included bindings or the id-based buyMessageLayout.
        this.confirmButton.setTag(null);
        this.buyMessageLayout = (LinearLayout) bindings[14];
        this.couponList = (RecyclerView) bindings[5];
        this.couponList.setTag(null);
        this.memberCardList = (RecyclerView) bindings[9];
        this.memberCardList.setTag(null);
        this.privilegeList = (RecyclerView) bindings[1];
        this.privilegeList.setTag(null);
        this.headerBinding = (EnsureBackHeaderBinding) bindings[12];
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.priceTextView = (android.widget.TextView) bindings[10];
        this.priceTextView.setTag(null);
        this.voucherLayout = (LinearLayout) bindings[2];
        this.voucherLayout.setTag(null);
        this.confirmText = (android.widget.TextView) bindings[3];
        this.confirmText.setTag(null);
        this.privilegeTabLayout = (LinearLayout) bindings[4];
        this.privilegeTabLayout.setTag(null);
        this.failRefreshBinding = (FailRefreshBinding) bindings[13];
        this.loadingProgress = (android.widget.ProgressBar) bindings[6];
        this.loadingProgress.setTag(null);
        this.statusText = (android.widget.TextView) bindings[7];
        this.statusText.setTag(null);
        this.cardLayout = (android.widget.LinearLayout) bindings[8];
        this.cardLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.secondClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.firstClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Starts with a full refresh so that every view receives its first values.
        invalidateAll();
    }

    

    /**
     * Forces a full refresh of this binding and of both included bindings, then schedules a pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Every mask that executeBindings tests against input bits
            // contains 0x400000, so this single bit makes every read and every view update run,
            // and any earlier bits add nothing.
            dirtyFlags = 0x400000L;
        }
        headerBinding.invalidateAll();
        failRefreshBinding.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding has unapplied bits or either include has pending work. The own flags
     * are read under the lock and the includes outside it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (failRefreshBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a numeric variable id to its typed setter and returns false for an id this layout
     * does not use, so the caller can tell the value was ignored. A value of the wrong type fails
     * with ClassCastException, while null passes through to the setter.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (17 == variableId) {
            setKeyword((String) variable);
        }
        else if (47 == variableId) {
            setMemberCardCount((Integer) variable);
        }
        else if (28 == variableId) {
            setCardNo((String) variable);
        }
        else if (12 == variableId) {
            setCouponCount((Integer) variable);
        }
        else if (67 == variableId) {
            setViewModel((PayOrderPresenter) variable);
        }
        else if (50 == variableId) {
            setPrivilegeCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each plain setter stores the value, sets its own bit under the lock, notifies property
     * listeners with the same id used in setVariable, and asks for a rebind. There is no equality
     * check, so setting the same value again still causes a pass. Bit 0x10000 reaches only
     * headerBinding.setKeyword, through mask 0x410000.
     */
    public void setKeyword(String Keyword) {
        this.keyword = Keyword;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    public String getKeyword() {
        return keyword;
    }
    /**
     * Bit 0x20000 reaches only the item-layout update of memberCardList, through mask 0x420000.
     */
    public void setMemberCardCount(Integer MemberCardCount) {
        this.memberCardCount = MemberCardCount;
        synchronized (this) {
            dirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public Integer getMemberCardCount() {
        return memberCardCount;
    }
    /**
     * Bit 0x40000 reaches only headerBinding.setCardNo, through mask 0x440000.
     */
    public void setCardNo(String CardNo) {
        this.cardNo = CardNo;
        synchronized (this) {
            dirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public String getCardNo() {
        return cardNo;
    }
    /**
     * Bit 0x80000 reaches only the item-layout update of couponList, through mask 0x480000.
     */
    public void setCouponCount(Integer CouponCount) {
        this.couponCount = CouponCount;
        synchronized (this) {
            dirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public Integer getCouponCount() {
        return couponCount;
    }
    /**
     * Registers the new presenter in slot 7 before storing it, so that whole-object changes on it
     * arrive through onViewModelChanged. Bit 0x80 is in every mask that reads a presenter field,
     * so a new presenter makes executeBindings re-read and re-register all the other slots. With
     * null, loading, noCoupon and payInfo read as false, which hides the progress bar, statusText,
     * voucherLayout and cardLayout and shows couponList.
     */
    public void setViewModel(PayOrderPresenter ViewModel) {
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    public PayOrderPresenter getViewModel() {
        return viewModel;
    }
    /**
     * Bit 0x100000 reaches only the item-layout update of privilegeList, through mask 0x500000.
     */
    public void setPrivilegeCount(Integer PrivilegeCount) {
        this.privilegeCount = PrivilegeCount;
        synchronized (this) {
            dirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public Integer getPrivilegeCount() {
        return privilegeCount;
    }

    /**
     * Dispatches a change from observed slot localFieldId to the handler for that slot; slot n
     * always uses bit 1 << n, so slot 12 sets 0x1000. A handler returns true only for the property
     * ids it counts. A false result, including for an unknown slot, means the change is ignored
     * and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 12 :
                return onPayInfoFieldChanged((android.databinding.ObservableField<PayInfoVo>) object, fieldId);
            case 15 :
                return onMemberCardListChanged((ObservableField<CouponList<MemberCardVo>>) object, fieldId);
            case 8 :
                return onPrivilegeListChanged((ObservableField<CouponList<PrivilegeVo>>) object, fieldId);
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onPayInfoChanged((PayInfoVo) object, fieldId);
            case 1 :
                return onNavigateEventChanged((ObservableField<CouponCategory>) object, fieldId);
            case 14 :
                return onPriceTextChanged((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onNoCouponChanged((ObservableBoolean) object, fieldId);
            case 6 :
                return onStatusChanged((StatusViewModel) object, fieldId);
            case 11 :
                return onFinishEventChanged((android.databinding.ObservableField<CouponStatus>) object, fieldId);
            case 7 :
                return onViewModelChanged((PayOrderPresenter) object, fieldId);
            case 5 :
                return onStatusFieldChanged((ObservableField<StatusViewModel>) object, fieldId);
            case 9 :
                return onSelectedCouponChanged((android.databinding.ObservableField<Object>) object, fieldId);
            case 2 :
                return onToastChanged((ObservableField<String>) object, fieldId);
            case 10 :
                return onCouponListChanged((ObservableField<CouponList<CouponVo>>) object, fieldId);
            case 13 :
                return onListenerChanged((ObservableField<View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField and ObservableBoolean report set() with BR._all, so this is the branch that
     * fires when the presenter's loading value changes.
     */
    private boolean onLoadingChanged(ObservableBoolean LoadingChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNavigateEventChanged(ObservableField<CouponCategory> NavigateEventChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onToastChanged(ObservableField<String> ToastChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onNoCouponChanged(ObservableBoolean NoCouponChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only a whole-object notification on the PayInfoVo counts. A notification for one property id
     * returns false, so canUseVou and canUsePointCanUseCard are not re-read for it.
     */
    private boolean onPayInfoChanged(PayInfoVo PayInfoChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onStatusFieldChanged(ObservableField<StatusViewModel> StatusFieldChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A whole-object change sets 0x40. That bit is in both the fail-refresh mask 0x4000e0 and the
     * coupon-list mask 0x6000e9.
     */
    private boolean onStatusChanged(StatusViewModel StatusChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            // Property 55 of the status model sets 0x200000. That bit only takes part in the
            // noCoupon and coupon-list visibility chain (mask 0x6000e9), not in the fail-refresh
            // binding (mask 0x4000e0).
            case 55: {
                synchronized (this) {
                        dirtyFlags |= 0x200000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A whole-object change on the presenter is handled like replacing it, since 0x80 is also the
     * bit that setViewModel sets.
     */
    private boolean onViewModelChanged(PayOrderPresenter ViewModelChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPrivilegeListChanged(ObservableField<CouponList<PrivilegeVo>> PrivilegeListChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedCouponChanged(android.databinding.ObservableField<Object> SelectedCouponChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCouponListChanged(ObservableField<CouponList<CouponVo>> CouponListChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFinishEventChanged(ObservableField<CouponStatus> FinishEventChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 12 holds the payInfo field and slot 4 the PayInfoVo inside it. A new value in the field
     * sets 0x1000 here, and executeBindings then moves slot 4 to the new object.
     */
    private boolean onPayInfoFieldChanged(android.databinding.ObservableField<PayInfoVo> PayInfoFieldChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Watches the presenter's onConfirmClick field. Its value is handed to the fail-refresh
     * include, not to the confirm views.
     */
    private boolean onListenerChanged(ObservableField<View.OnClickListener> ListenerChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPriceTextChanged(android.databinding.ObservableField<String> PriceTextChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onMemberCardListChanged(ObservableField<CouponList<MemberCardVo>> MemberCardListChanged, int fieldId) {
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized (this) {
                        dirtyFlags |= 0x8000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Applies all recorded changes in one pass. It reads presenter values for the set bits, works
     * out the derived visibilities, writes to the views in a fixed order and finally flushes both
     * includes.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Taking and clearing the mask under the lock means a change that arrives during this
            // pass sets a fresh bit and gets its own pass instead of being lost.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        ObservableBoolean viewModelLoading = null;
        // Local copies give the whole pass one consistent set of values even if a setter stores a
        // new one meanwhile.
        String keyword = this.keyword;
        Integer memberCardCount = this.memberCardCount;
        String cardNo = this.cardNo;
        Integer couponCount = this.couponCount;
        PayOrderPresenter viewModel = this.viewModel;
        Integer privilegeCount = this.privilegeCount;
        String viewModelToast;
        CouponList privilegeItems;
        CouponStatus viewModelFinishEvent;
        int cardLayoutVisibility;
        String priceText;
        int voucherLayoutVisibility;
        int progressVisibility;
        CouponList couponItems;
        View.OnClickListener refreshListener;
        Object viewModelSelectedCoupon;
        CouponList memberCardItems;
        ObservableField<StatusViewModel> statusField;
        int statusTextVisibility;
        boolean noCoupon;
        CouponCategory viewModelNavigateEvent;
        StatusViewModel status;
        boolean loading;
        // Presenter fields are read only when some presenter-related bit is set. A change to
        // keyword, cardNo or one of the three counts alone skips this whole block.
        if ((dirty & 0x60ffffL) != 0L) {
            if ((dirty & 0x400081L) != 0L) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.loading;
                }
                // Moves slot 0 to the current loading observable so that a new presenter's field
                // is the one watched. Registering null drops the old observation.
                updateRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    loading = viewModelLoading.get();
                } else {
                    loading = false;
                }
                if ((dirty & 0x400081L) != 0L) {
                    if (loading) {
                        dirty |= 0x1000000L;
                    } else {
                        dirty |= 0x800000L;
                    }
                }
                // For example, loading true gives VISIBLE for the progress bar, while a null
                // presenter or null field counts as false and gives GONE.
                progressVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                // These defaults keep the locals assigned. The progress bar update below tests the
                // same mask 0x400081, so they never reach the view.
                loading = false;
                progressVisibility = 0;
                viewModelLoading = null;
            }
            if ((dirty & 0x400082L) != 0L) {
                ObservableField<CouponCategory> navigateEventField = null;
                if (viewModel != null) {
                    navigateEventField = viewModel.navigateEvent;
                }
                updateRegistration(1, navigateEventField);
                // A null presenter or null field delivers null to bindCategory further down.
                viewModelNavigateEvent = navigateEventField != null ? navigateEventField.get() : null;
            } else {
                viewModelNavigateEvent = null;
            }
            if ((dirty & 0x400084L) != 0L) {
                ObservableField<String> toastField = null;
                if (viewModel != null) {
                    toastField = viewModel.toast;
                }
                updateRegistration(2, toastField);
                viewModelToast = toastField != null ? toastField.get() : null;
            } else {
                viewModelToast = null;
            }
            // The mask 0x6000e9 is wider than the status text needs. The coupon list's visibility
            // also depends on noCoupon, so changes to loading, the status field, the status
            // object, the view model or property 55 all re-read it.
            if ((dirty & 0x6000e9L) != 0L) {
                ObservableBoolean noCouponField = null;
                if (viewModel != null) {
                    noCouponField = viewModel.noCoupon;
                }
                // Slot 3 watches noCoupon. With no presenter it is registered with null and
                // noCoupon reads as false.
                updateRegistration(3, noCouponField);
                if (noCouponField != null) {
                    noCoupon = noCouponField.get();
                } else {
                    noCoupon = false;
                }
                // 0x400088 covers only noCoupon, the presenter and a full refresh. The same mask
                // later gates statusText.setVisibility, so a loading or status change alone does
                // not touch statusText.
                if ((dirty & 0x400088L) != 0L) {
                    if (noCoupon) {
                        dirty |= 0x40000000L;
                    } else {
                        dirty |= 0x20000000L;
                    }
                }
                if ((dirty & 0x6000e9L) != 0L) {
                    if (noCoupon) {
                        dirty |= 0x100000000L;
                    } else {
                        dirty |= 0x80000000L;
                    }
                }
                // The status text is shown only while noCoupon is true, and a null presenter
                // hides it.
                if ((dirty & 0x400088L) != 0L) {
                    statusTextVisibility = noCoupon ? View.VISIBLE : View.GONE;
                } else {
                    statusTextVisibility = 0;
                }
            } else {
                statusTextVisibility = 0;
                noCoupon = false;
            }
            // Slot 5 watches the checkState field and slot 6 the StatusViewModel it holds, so both
            // a new status object and a whole-object change inside it reach the fail-refresh
            // include.
            if ((dirty & 0x4000e0L) != 0L) {
                if (viewModel != null) {
                    statusField = viewModel.checkState;
                } else {
                    statusField = null;
                }
                updateRegistration(5, statusField);
                if (statusField != null) {
                    status = statusField.get();
                } else {
                    status = null;
                }
                updateRegistration(6, status);
            } else {
                status = null;
                statusField = null;
            }
            if ((dirty & 0x400180L) != 0L) {
                ObservableField<CouponList<PrivilegeVo>> privilegeListField = null;
                if (viewModel != null) {
                    privilegeListField = viewModel.privileges;
                }
                // Slot 8 follows the presenter's privileges field. The list is handed to bindItems
                // as it is, and null when either the presenter or the field is null.
                updateRegistration(8, privilegeListField);
                privilegeItems = privilegeListField != null ? privilegeListField.get() : null;
            } else {
                privilegeItems = null;
            }
            if ((dirty & 0x400280L) != 0L) {
                ObservableField<Object> selectedCouponField = null;
                if (viewModel != null) {
                    selectedCouponField = viewModel.selectedCoupon;
                }
                // Slot 9 follows selectedCoupon. Its value goes to showDialogForBinding only when
                // this mask fires.
                updateRegistration(9, selectedCouponField);
                viewModelSelectedCoupon = selectedCouponField != null ? selectedCouponField.get() : null;
            } else {
                viewModelSelectedCoupon = null;
            }
            if ((dirty & 0x400480L) != 0L) {
                ObservableField<CouponList<CouponVo>> couponListField = null;
                if (viewModel != null) {
                    couponListField = viewModel.coupons;
                }
                // Slot 10 follows the coupons field, whose list feeds couponList through
                // bindItems.
                updateRegistration(10, couponListField);
                couponItems = couponListField != null ? couponListField.get() : null;
            } else {
                couponItems = null;
            }
            if ((dirty & 0x400880L) != 0L) {
                ObservableField<CouponStatus> finishEventField = null;
                if (viewModel != null) {
                    finishEventField = viewModel.finishEvent;
                }
                // Slot 11 follows finishEvent, whose value goes to bindStatus on the content
                // layout.
                updateRegistration(11, finishEventField);
                viewModelFinishEvent = finishEventField != null ? finishEventField.get() : null;
            } else {
                viewModelFinishEvent = null;
            }
            if ((dirty & 0x401090L) != 0L) {
                ObservableField<PayInfoVo> payInfoField = null;
                if (viewModel != null) {
                    payInfoField = viewModel.payInfo;
                }
                // The field is registered before the object, so slot 4 always follows the object
                // that the field holds right now.
                updateRegistration(12, payInfoField);
                PayInfoVo payInfo = payInfoField != null ? payInfoField.get() : null;
                updateRegistration(4, payInfo);
                boolean canUseVou;
                boolean canUsePointCanUseCard;
                if (payInfo != null) {
                    canUseVou = payInfo.canUseVou();
                    canUsePointCanUseCard = payInfo.canUsePointCanUseCard();
                } else {
                    canUsePointCanUseCard = false;
                    canUseVou = false;
                }
                if ((dirty & 0x401090L) != 0L) {
                    if (canUseVou) {
                        dirty |= 0x4000000L;
                    } else {
                        dirty |= 0x2000000L;
                    }
                }
                if ((dirty & 0x401090L) != 0L) {
                    if (canUsePointCanUseCard) {
                        dirty |= 0x400000000L;
                    } else {
                        dirty |= 0x200000000L;
                    }
                }
                // Each layout follows its own flag. For example, canUseVou true and
                // canUsePointCanUseCard false shows voucherLayout and hides cardLayout, and a null
                // PayInfoVo hides both.
                voucherLayoutVisibility = canUseVou ? View.VISIBLE : View.GONE;
                cardLayoutVisibility = canUsePointCanUseCard ? View.VISIBLE : View.GONE;
            } else {
                cardLayoutVisibility = 0;
                voucherLayoutVisibility = 0;
            }
            if ((dirty & 0x402080L) != 0L) {
                ObservableField<View.OnClickListener> listenerField = null;
                if (viewModel != null) {
                    listenerField = viewModel.onConfirmClick;
                }
                // Slot 13 follows onConfirmClick. The confirm views keep the fixed constructor
                // listeners whatever this field holds.
                updateRegistration(13, listenerField);
                refreshListener = listenerField != null ? listenerField.get() : null;
            } else {
                refreshListener = null;
            }
            if ((dirty & 0x404080L) != 0L) {
                ObservableField<String> priceTextField = null;
                if (viewModel != null) {
                    priceTextField = viewModel.priceText;
                }
                // Slot 14 follows the priceText field shown in priceTextView.
                updateRegistration(14, priceTextField);
                String rawPriceText = priceTextField != null ? priceTextField.get() : null;
                // Removes every hyphen, e.g. "-￥12" becomes "￥12". A null price text
                // stays null.
                priceText = rawPriceText != null ? rawPriceText.replace("-", "") : null;
            } else {
                priceText = null;
            }
            if ((dirty & 0x408080L) != 0L) {
                ObservableField<CouponList<MemberCardVo>> memberCardListField = null;
                if (viewModel != null) {
                    memberCardListField = viewModel.memberCards;
                }
                // Slot 15 follows memberCards, whose list feeds memberCardList through bindItems.
                updateRegistration(15, memberCardListField);
                memberCardItems = memberCardListField != null ? memberCardListField.get() : null;
            } else {
                memberCardItems = null;
            }
        } else {
            // No presenter-related bit is set, so every presenter-derived local gets a default.
            // Each later use tests a mask or marker that is also unset on this path.
            privilegeItems = null;
            viewModelToast = null;
            priceText = null;
            viewModelSelectedCoupon = null;
            memberCardItems = null;
            statusField = null;
            noCoupon = false;
            viewModelNavigateEvent = null;
            loading = false;
            voucherLayoutVisibility = 0;
            progressVisibility = 0;
            couponItems = null;
            viewModelFinishEvent = null;
            cardLayoutVisibility = 0;
            viewModelLoading = null;
            refreshListener = null;
            status = null;
            statusTextVisibility = 0;
        }
        // the coupon list is hidden while the status text, the fail view or the progress is shown
        boolean hideList;
        // The status model's visible flag is read only when the branch marker 0x80000000 is set,
        // which happens only when noCoupon is false. When noCoupon is true the coupon list is
        // hidden anyway, so the status object is not consulted. Slots 5 and 6 are registered again
        // here so both stay observed on this path.
        if ((dirty & 0x80000000L) != 0L) {
            if (viewModel != null) {
                statusField = viewModel.checkState;
            }
            updateRegistration(5, statusField);
            if (statusField != null) {
                status = statusField.get();
            }
            updateRegistration(6, status);
            if (status != null) {
                hideList = status.visible;
            } else {
                hideList = false;
            }
        } else {
            hideList = false;
        }
        // hideList ends up as noCoupon OR status.visible. The marker set next decides whether
        // loading still has to be read.
        if ((dirty & 0x6000e9L) != 0L) {
            if (noCoupon) {
                hideList = true;
            }
            if ((dirty & 0x6000e9L) != 0L) {
                if (hideList) {
                    dirty |= 0x10000000L;
                } else {
                    dirty |= 0x8000000L;
                }
            }
        } else {
            hideList = false;
        }
        // Loading is read here only when hideList is false, which completes the lazy chain
        // noCoupon || status.visible || loading.
        if ((dirty & 0x8000000L) != 0L) {
            // For example, with dirty equal to 0x8 the loading block above is skipped and loading
            // is false. If noCoupon and status.visible are both false, hideList is false, the
            // 0x8000000 marker is set, and loading is read fresh here before the coupon list's
            // visibility is decided.
            if (viewModel != null) {
                viewModelLoading = viewModel.loading;
            }
            updateRegistration(0, viewModelLoading);
            if (viewModelLoading != null) {
                loading = viewModelLoading.get();
            }
            if ((dirty & 0x400081L) != 0L) {
                if (loading) {
                    dirty |= 0x1000000L;
                } else {
                    dirty |= 0x800000L;
                }
            }
        }
        int couponListVisibility;
        // The coupon list is GONE when any of noCoupon, status.visible or loading is true, and
        // VISIBLE otherwise. For example, noCoupon false, status.visible false and loading true
        // gives GONE. Setting loading here does not change the progress bar, whose visibility was
        // already computed above.
        if ((dirty & 0x6000e9L) != 0L) {
            if (hideList) {
                loading = true;
            }
            if ((dirty & 0x6000e9L) != 0L) {
                if (loading) {
                    dirty |= 0x1000000000L;
                } else {
                    dirty |= 0x800000000L;
                }
            }
            couponListVisibility = loading ? View.GONE : View.VISIBLE;
        } else {
            couponListVisibility = 0;
        }
        if ((dirty & 0x400000L) != 0L) {
            // Only a full refresh attaches the click listeners. They are the same instances from
            // the constructor, so one attachment per invalidation is enough.
            this.confirmButton.setOnClickListener(secondClickListener);
            this.confirmText.setOnClickListener(firstClickListener);
        }
        if ((dirty & 0x6000e9L) != 0L) {
            // Written only when the noCoupon, loading, status or property-55 inputs changed. Other
            // passes leave the list's current visibility as it is.
            this.couponList.setVisibility(couponListVisibility);
        }
        if ((dirty & 0x480000L) != 0L) {
            // An unset count binds as 0, as do memberCardCount and privilegeCount below.
            RecyclerViewBindings.bindItemLayout(this.couponList, safeUnbox(couponCount));
        }
        if ((dirty & 0x400480L) != 0L) {
            // Runs on a change to the coupons field, a new presenter or a full refresh, never on a
            // change to couponCount alone.
            RecyclerViewBindings.bindItems(this.couponList, couponItems);
        }
        if ((dirty & 0x420000L) != 0L) {
            RecyclerViewBindings.bindItemLayout(this.memberCardList, safeUnbox(memberCardCount));
        }
        if ((dirty & 0x408080L) != 0L) {
            RecyclerViewBindings.bindItems(this.memberCardList, memberCardItems);
        }
        if ((dirty & 0x500000L) != 0L) {
            RecyclerViewBindings.bindItemLayout(this.privilegeList, safeUnbox(privilegeCount));
        }
        if ((dirty & 0x400180L) != 0L) {
            RecyclerViewBindings.bindItems(this.privilegeList, privilegeItems);
        }
        if ((dirty & 0x440000L) != 0L) {
            // Each header value is forwarded only when its own bit or the full-refresh bit is set.
            // The header gets the presenter object only when it is replaced, not when one of its
            // fields changes.
            this.headerBinding.setCardNo(cardNo);
        }
        if ((dirty & 0x400080L) != 0L) {
            this.headerBinding.setViewModel(viewModel);
        }
        if ((dirty & 0x410000L) != 0L) {
            this.headerBinding.setKeyword(keyword);
        }
        if ((dirty & 0x400880L) != 0L) {
            // Four presenter values go to binding adapters on the root content layout, each only
            // when its field or the presenter changed. On other passes an unchanged event value is
            // not delivered again, but a full refresh delivers all four.
            CouponCategoryBindings.bindStatus(this.contentLayout, viewModelFinishEvent);
        }
        if ((dirty & 0x400280L) != 0L) {
            ViewBindingAdapters.showDialogForBinding(this.contentLayout, viewModelSelectedCoupon);
        }
        if ((dirty & 0x400082L) != 0L) {
            CouponCategoryBindings.bindCategory(this.contentLayout, viewModelNavigateEvent);
        }
        if ((dirty & 0x400084L) != 0L) {
            ViewBindingAdapters.showToastMessage(this.contentLayout, viewModelToast);
        }
        if ((dirty & 0x404080L) != 0L) {
            // Receives the text with every hyphen removed, or null when there is no presenter or
            // no price field.
            TextViewBindingAdapter.setText(this.priceTextView, priceText);
        }
        if ((dirty & 0x401090L) != 0L) {
            this.voucherLayout.setVisibility(voucherLayoutVisibility);
            this.cardLayout.setVisibility(cardLayoutVisibility);
        }
        if ((dirty & 0x402080L) != 0L) {
            // The fail-refresh include gets the onConfirmClick value here and the status object
            // just below, each under its own mask.
            this.failRefreshBinding.setListener(refreshListener);
        }
        if ((dirty & 0x4000e0L) != 0L) {
            this.failRefreshBinding.setViewModel(status);
        }
        if ((dirty & 0x400081L) != 0L) {
            // Uses the visibility worked out from loading before the coupon-list chain changed
            // that local.
            this.loadingProgress.setVisibility(progressVisibility);
        }
        if ((dirty & 0x400088L) != 0L) {
            this.statusText.setVisibility(statusTextVisibility);
        }
        // The includes are flushed last, after this pass has handed them their new values, so they
        // apply those values in this same pass.
        headerBinding.executePendingBindings();
        failRefreshBinding.executePendingBindings();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                PayOrderPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openCouponPicker();
                }
                break;
            }
            case 2: {
                PayOrderPresenter viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.returnWithPayInfo();
                }
                break;
            }
        }
    }

    /**
     * Inflates into root with the default binding component.
     */
    public static SelectPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate creates both the views and this binding, and attachToRoot decides
     * whether the new view is added to root.
     */
    public static SelectPrivilegeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SelectPrivilegeBinding)android.databinding.DataBindingUtil.<SelectPrivilegeBinding>inflate(inflater, com.quanonix.ticket.R.layout.activity_select_privilege, root, attachToRoot, bindingComponent);
    }
    public static SelectPrivilegeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the new view, so the caller must
     * add the root view itself.
     */
    public static SelectPrivilegeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quanonix.ticket.R.layout.activity_select_privilege, null, false), bindingComponent);
    }
    public static SelectPrivilegeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Refuses any view whose tag is not this layout's tag. An unrelated view, including one with a
     * null tag, fails with a RuntimeException that names the tag it found.
     */
    public static SelectPrivilegeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_select_privilege_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding and does not look for one already stored on the view.
        return new SelectPrivilegeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): navigateEvent
        flag 2 (0x4L): toast
        flag 3 (0x8L): noCoupon
        flag 4 (0x10L): payInfo
        flag 5 (0x20L): statusField
        flag 6 (0x40L): status
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): privilegeList
        flag 9 (0x200L): selectedCoupon
        flag 10 (0x400L): couponList
        flag 11 (0x800L): finishEvent
        flag 12 (0x1000L): payInfoField
        flag 13 (0x2000L): listener
        flag 14 (0x4000L): priceText
        flag 15 (0x8000L): memberCardList
        flag 16 (0x10000L): keyword
        flag 17 (0x20000L): memberCardCount
        flag 18 (0x40000L): cardNo
        flag 19 (0x80000L): couponCount
        flag 20 (0x100000L): privilegeCount
      flag mapping end
    */
}
