/*
 * Binds the shared header layout, a back view, a title and a right text. The search keyword is
 * written into the title. Taps on the back view and on the right text go to whichever
 * BasePresenter is set when the tap arrives. Setting the keyword, directly or through setVariable
 * id 28, sets a dirty bit and requests a rebind; executeBindings then clears the flags and writes
 * the title. The presenter (id 67) is only stored and never bound, so it can be set before or
 * after the keyword.
 */
package com.quanonix.ticket.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.quanonix.mvvm.BasePresenter;

/**
 * The header of include_mvvm_header_two_two_text: back arrow (the presenter's onBackPressed), the
 * search keyword as title, and the right text (its onRightButtonClick).
 */
public class IncludedHeaderBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private final TextView titleView;
    private final TextView rightView;
    private BasePresenter presenter;
    private String searchKeyword;
    /**
     * Starts at -1, which reports pending work until the constructor's invalidateAll replaces it
     * with 0x3.
     */
    private long dirtyFlags = -1L;

    public IncludedHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four tagged views: slot 0 is the root, 1 the back view, 2 the title and 3 the
        // right text.
        Object[] bindings = mapBindings(bindingComponent, root, 4, null, null);
        View backView = (View) bindings[1];
        backView.setTag(null);
        titleView = (TextView) bindings[2];
        titleView.setTag(null);
        rightView = (TextView) bindings[3];
        rightView.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 come back in _internalCallbackOnClick, where they tell the back view
        // from the right text.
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
        // Unknown ids return false, so the caller can tell that the variable does not belong to
        // this layout.
        if (variableId == 28) {
            setSearchKeyword((String) variable);
        } else if (variableId == 67) {
            setPresenter((BasePresenter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        textChanged();
    }

    public void setPresenter(BasePresenter presenter) {
        // Sets no dirty bit and requests no rebind, because the presenter is only read when a
        // click arrives.
        this.presenter = presenter;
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
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Any pending bit rewrites the title, and a null keyword sets null text.
        if (dirty != 0) {
            TextViewBindingAdapter.setText(titleView, searchKeyword);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Taps that arrive before a presenter is set are dropped.
        if (presenter == null) {
            return;
        }
        // Id 1 is the back view; every other id, which here can only be 2, is the right text.
        if (sourceId == 1) {
            presenter.onBackPressed();
        } else {
            presenter.onRightButtonClick();
        }
    }

    public static IncludedHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry the tag that data binding puts on this layout's root; any other view
        // is rejected, with its tag in the message.
        if (!"layout/include_mvvm_header_two_two_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludedHeaderBinding(bindingComponent, view);
    }
}
