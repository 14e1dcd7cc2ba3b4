/*
 * Shows or hides a failure panel from a StatusViewModel and fills in its message. The model is
 * registered as the binding's one observed field, so any change to it sets the dirty flag and
 * leads to executeBindings running again. The retry button's click listener is set directly by the
 * caller and does not go through binding.
 */
package com.quanonix.ticket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.quanonix.ticket.app.presenter.coupon.StatusViewModel;

/**
 * The load failure view of include_mvvm_faill_refresh: shown while the status model is visible,
 * with its message; the retry button calls the listener. The status model is observed.
 */
public class FailRefreshBinding extends ViewDataBinding {
    private final View rootView;
    private final TextView messageView;
    private final View retryButton;
    private StatusViewModel viewModel;
    private long dirtyFlags = -1L;

    public FailRefreshBinding(DataBindingComponent bindingComponent, View root) {
        // One local field slot, which setViewModel fills with the status model.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        rootView = (View) bindings[0];
        rootView.setTag(null);
        messageView = (TextView) bindings[1];
        messageView.setTag(null);
        retryButton = (View) bindings[2];
        retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        return false;
    }

    public void setListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void setViewModel(StatusViewModel viewModel) {
        // Registering slot 0 drops the observer on any earlier model and watches the new one; a
        // null model leaves nothing observed.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Marking the binding dirty and returning true makes the library schedule a rebind for any
        // field change of the model.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // A null model counts as hidden, so the panel stays gone until a visible model is set.
        boolean visible = viewModel != null && viewModel.visible;
        rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A hidden panel or a null message leaves the previous text in place.
        if (visible && viewModel.message != null) {
            TextViewBindingAdapter.setText(messageView, viewModel.message);
        }
    }

    public static FailRefreshBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_mvvm_faill_refresh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FailRefreshBinding(bindingComponent, view);
    }
}
