/*
 * Binds a header of three views: the title and right-hand texts follow the keyword and cardNo
 * variables, and taps on the back view and the right text go to the presenter. Setting either text
 * marks the binding dirty and asks for a rebind, and executeBindings then writes both texts
 * together. Clicks are routed by source id through _internalCallbackOnClick, which reads the
 * presenter only at tap time, so the presenter may be set after the views.
 */
package com.quanonix.ticket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.quanonix.mvvm.BasePresenter;

/**
 * The header of include_mvvm_header_ensure_back: back arrow (the view model's onBackPressed), the
 * keyword as title, and cardNo as the right text (its onRightButtonClick).
 */
public class EnsureBackHeaderBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private final TextView titleView;
    private final TextView rightView;
    private BasePresenter viewModel;
    private String keyword;
    private String cardNo;
    /**
     * textChanged sets bit 0x1 and invalidateAll sets 0x3, but executeBindings only checks that
     * some bit is set.
     */
    private long dirtyFlags = -1L;

    public EnsureBackHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // No observable fields are registered, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        View backView = (View) bindings[1];
        backView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        rightView = (TextView) bindings[3];
        rightView.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 tell _internalCallbackOnClick which view was tapped.
        backView.setOnClickListener(new android.databinding.generated.callback.OnClickListener(this, 1));
        rightView.setOnClickListener(new android.databinding.generated.callback.OnClickListener(this, 2));
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for any other id tells the caller that the variable does not belong to
        // this layout.
        if (variableId == 17) {
            setKeyword((String) variable);
        } else if (variableId == 28) {
            setCardNo((String) variable);
        } else if (variableId == 67) {
            setViewModel((BasePresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        textChanged();
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
        textChanged();
    }

    public void setViewModel(BasePresenter viewModel) {
        // Not marked dirty, because the presenter is read only when a click arrives and never
        // during executeBindings.
        this.viewModel = viewModel;
    }

    private void textChanged() {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a text set while the views are
            // being written marks the binding dirty again and schedules another rebind.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        if (dirty != 0) {
            TextViewBindingAdapter.setText(titleView, keyword);
            TextViewBindingAdapter.setText(rightView, cardNo);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // A tap that arrives before a presenter is set is ignored.
        if (viewModel == null) {
            return;
        }
        // Source 1 is the back view; any other id, which here is 2 from the right text, goes to
        // onRightButtonClick.
        if (sourceId == 1) {
            viewModel.onBackPressed();
        } else {
            viewModel.onRightButtonClick();
        }
    }

    public static EnsureBackHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged by inflation of include_mvvm_header_ensure_back is accepted; any
        // other view throws.
        if (!"layout/include_mvvm_header_ensure_back_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EnsureBackHeaderBinding(bindingComponent, view);
    }
}
