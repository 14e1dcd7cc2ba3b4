/*
 * Binds a ScreenFilters model and a CinemaFilterPresenter to a popup with two lists. The cinema
 * list is filled from the model's area names and the screen list from its hall items, each through
 * BindingCollectionAdapters with the model's item layout. Setters mark bits in dirtyFlags and
 * request a rebind. executeBindings reads the model's public fields and resets both adapters
 * together. Item clicks on either list return through _internalCallbackOnItemClick, which passes
 * the clicked position to the presenter. Nothing inside the model is observed, so only setModel or
 * invalidateAll refreshes the lists.
 */
package com.quanonix.ticket.databinding;

import com.quanonix.ticket.app.presenter.coupon.ScreenFilters;
import com.quanonix.ticket.app.presenter.goods.CinemaFilterPresenter;

import java.util.List;

/**
 * Implementing the item-click Listener lets the two listeners built in the constructor report
 * clicks here, tagged with a source id.
 */
public class PopupScreenCinemaListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnItemClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no ids mapped, all three views are found by their binding tags.
     */
    private static final android.util.SparseIntArray viewsWithIds = null;
    // views
    private final android.widget.LinearLayout root;
    public final android.widget.ListView cinemaList;
    public final android.widget.ListView screenList;
    // variables
    private ScreenFilters model;
    private CinemaFilterPresenter presenter;
    // bit set of changes waiting to be bound
    private long dirtyFlags = -1;

    // listeners
    private final android.widget.AdapterView.OnItemClickListener screenItemClickListener;
    private final android.widget.AdapterView.OnItemClickListener cinemaItemClickListener;

    /**
     * Bits: 0x1 means a new model, 0x2 a new presenter and 0x4 a full rebind. The mask 0x5 selects
     * every piece of model-driven work.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps bits set during this pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter.ItemView modelAreaBinding = null;
        List modelAreaNames = null;
        me.tatarka.bindingcollectionadapter.ItemView modelHallBinding = null;
        List modelHallItems = null;
        com.quanonix.ticket.app.presenter.coupon.ScreenFilters model = this.model;
        com.quanonix.ticket.app.presenter.goods.CinemaFilterPresenter presenter = this.presenter;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null model leaves all four values null, and they are passed to setAdapter like
                // that.
                if (model != null) {
                    // read model.areaBinding
                    modelAreaBinding = model.areaBinding;
                    // read model.areaNames
                    modelAreaNames = model.areaNames;
                    // read model.hallItems
                    modelHallItems = model.hallItems;
                    // read model.hallBinding
                    modelHallBinding = model.hallBinding;
                }
        }

        // Uses the same mask as the reads above, so an adapter is set only when fresh values were
        // just read.
        if ((dirtyFlags & 0x5L) != 0) {

            // The cinema list takes areaBinding as its item layout and areaNames as its items; the
            // trailing nulls leave the other adapter options unset.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.cinemaList, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(modelAreaBinding), modelAreaNames, (me.tatarka.bindingcollectionadapter.factories.BindingAdapterViewFactory) null, (me.tatarka.bindingcollectionadapter.ItemView) null, (me.tatarka.bindingcollectionadapter.BindingListViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingListViewAdapter.ItemIsEnabled) null);
            // Both lists share mask 0x5, so a new model resets both adapters even if only one
            // list's data differs.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.screenList, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(modelHallBinding), modelHallItems, (me.tatarka.bindingcollectionadapter.factories.BindingAdapterViewFactory) null, (me.tatarka.bindingcollectionadapter.ItemView) null, (me.tatarka.bindingcollectionadapter.BindingListViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingListViewAdapter.ItemIsEnabled) null);
        }
        // Listeners are set only on a full rebind. The invalidateAll() call in the constructor
        // makes this run on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cinemaList.setOnItemClickListener(cinemaItemClickListener);
            this.screenList.setOnItemClickListener(screenItemClickListener);
        }
    }

    /**
     * sourceId 1 is the cinema list and 2 the screen list, as set in the constructor.
     * callbackArg_2 is the clicked position from AdapterView.OnItemClickListener. Example: tapping
     * the third cinema row calls setFilterType(2). A null presenter makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnItemClick(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        switch (sourceId) {
        case 1:
        {
            com.quanonix.ticket.app.presenter.goods.CinemaFilterPresenter presenter = this.presenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenter.setFilterType(callbackArg_2);
            }
            break;
        }
        case 2:
        {
            com.quanonix.ticket.app.presenter.goods.CinemaFilterPresenter presenter = this.presenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                // The screen list sends its row position to applyFilter, while the cinema list
                // above sends its position to setFilterType.
                presenter.applyFilter(callbackArg_2);
            }
            break;
        }
        }
    }

    /**
     * The 0 passed to super reserves no observed-object slots, which matches onFieldChange never
     * handling one. Three views are mapped: the root and the two lists.
     */
    public PopupScreenCinemaListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.cinemaList = (android.widget.ListView) bindings[1];
        this.cinemaList.setTag(null);
        this.screenList = (android.widget.ListView) bindings[2];
        this.screenList.setTag(null);
        setRootTag(root);
        // listeners
        screenItemClickListener = new android.databinding.generated.callback.OnItemClickListener(this, 2);
        // The ids 2 and 1 here are the sourceId cases in _internalCallbackOnItemClick.
        cinemaItemClickListener = new android.databinding.generated.callback.OnItemClickListener(this, 1);
        // Replaces the initial -1 with 0x4, so the first pass sets both adapters and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 46 :
                setModel((com.quanonix.ticket.app.presenter.coupon.ScreenFilters) variable);
                return true;
            case 27 :
                setPresenter((com.quanonix.ticket.app.presenter.goods.CinemaFilterPresenter) variable);
                return true;
        }
        return false;
    }

    /**
     * Unlike an observed variable, no updateRegistration is made here; the model is read only when
     * a pass runs.
     */
    public void setModel(com.quanonix.ticket.app.presenter.coupon.ScreenFilters Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public com.quanonix.ticket.app.presenter.coupon.ScreenFilters getModel() {
        return model;
    }
    public void setPresenter(com.quanonix.ticket.app.presenter.goods.CinemaFilterPresenter Presenter) {
        // Sets only 0x2, which executeBindings() never reads for views. The new presenter takes
        // effect on the next click.
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public com.quanonix.ticket.app.presenter.goods.CinemaFilterPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static PopupScreenCinemaListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PopupScreenCinemaListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PopupScreenCinemaListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.quanonix.ticket.R.layout.popup_screen_cinema_list, root, attachToRoot, bindingComponent);
    }
    public static PopupScreenCinemaListBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PopupScreenCinemaListBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind to check the root tag.
        return bind(inflater.inflate(com.quanonix.ticket.R.layout.popup_screen_cinema_list, null, false), bindingComponent);
    }
    public static PopupScreenCinemaListBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PopupScreenCinemaListBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other view gets a
        // RuntimeException showing its tag.
        if ("layout/popup_screen_cinema_list_0".equals(view.getTag())) {
            return new PopupScreenCinemaListBinding(bindingComponent, view);
        }
        throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
