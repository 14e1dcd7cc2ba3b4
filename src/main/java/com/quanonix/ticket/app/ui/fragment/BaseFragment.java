/*
 * Base fragment whose onCreateView calls four empty hooks in a fixed order (views, data,
 * listeners, observers). It then returns the root of the binding that getViewDataBinding supplies,
 * or null while that method is not overridden.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.base.TicketBaseFragment;

public class BaseFragment extends  TicketBaseFragment{

    public int getPrimaryColor() {
        return getResources().getColor(R.color.primaryColor);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hooks run before getViewDataBinding is read, so a subclass may create its binding
        // inside initViews and still have its root returned.
        initViews();
        initData();
        initListeners();
        initObservers();
        return getViewDataBinding() != null ? getViewDataBinding().getRoot() : null;
    }

    protected ViewDataBinding getViewDataBinding() {
        return null;
    }


    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void initObservers() {
    }
}
