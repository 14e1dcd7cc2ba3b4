/*
 * Binds one purchasable good to a list row from R.layout.goods_item and forwards taps on its
 * plus/minus control to a GoodsListPresenter. setGoods registers the good in observed slot 0, so
 * its notifications raise dirty bits through onGoodsChange. The presenter is only stored and is
 * read when a tap arrives. executeBindings splits the work by bit: 0x1 or the full-refresh bit 0x8
 * redraws the image, name, prices and privilege marker. A field-58 notification redraws only the
 * count and minus state. Click listeners are attached only on a full refresh, and taps come back
 * through _internalCallbackOnClick with source id 1 for minus and 2 for plus.
 */
package com.quanonix.ticket.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.goods.GoodsListPresenter;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.ui.widget.PlusMinusView;

public class GoodsItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final PlusMinusView plusMinusView;
    public final ImageView goodsImage;
    private final RelativeLayout rootLayout;
    private final View privilegeView;
    private final TextView nameView;
    public final TextView originalPriceView;
    public final TextView priceView;
    // variables
    private GoodsListPresenter presenter;
    private GoodVo goods;
    // listeners
    private final View.OnClickListener plusListener;
    private final View.OnClickListener minusListener;

    /**
     * Bit 0x1 marks a goods change, 0x2 a presenter change, 0x4 a field-58 notification from the
     * goods and 0x8 a full refresh.
     */
    private long dirtyFlags = -1;
    public GoodsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
         super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.plusMinusView = (PlusMinusView) bindings[6];
        this.plusMinusView.setTag(null);
        this.goodsImage = (ImageView) bindings[1];
        this.goodsImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privilegeView = (View) bindings[2];
        this.privilegeView.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.originalPriceView = (TextView) bindings[5];
        this.originalPriceView.setTag(null);
        this.priceView = (TextView) bindings[4];
        this.priceView.setTag(null);
         setRootTag(root);
        // Plus uses source id 2 and minus uses id 1, matching the cases in
        // _internalCallbackOnClick. Both are built before invalidateAll schedules the first pass,
        // which is the pass that attaches them.
        this.plusListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.minusListener = new android.databinding.generated.callback.OnClickListener(this, 1);
         invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full refresh sets only 0x8, yet the masks 0x9 and 0xd both include it, so
                // every view and both listeners get written.
                this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 22 and 26 go to setGoods and setPresenter; any other id returns false.
        boolean variableSet = true;
        if (22 == variableId) {
            setGoods((GoodVo) variable);
        }
        else if (26 == variableId) {
            setPresenter((GoodsListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(GoodsListPresenter presenter) {
        // The presenter is read only in _internalCallbackOnClick at tap time; while it is null,
        // taps on plus or minus do nothing.
        this.presenter = presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public GoodsListPresenter getPresenter() {
        return this.presenter;
    }
    public void setGoods(GoodVo goods) {
        // Moves the observation to the new good so that its notifications reach onGoodsChange; the
        // previous good stops affecting this row.
        updateRegistration(0, goods);
        this.goods = goods;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public GoodVo getGoods() {
        return this.goods;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the goods, is the only observed slot; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onGoodsChange((GoodVo) object, fieldId);
        }
        return false;
    }
    private boolean onGoodsChange(GoodVo object, int fieldId) {
        // BR._all raises 0x1 and redraws everything that depends on the good. Field 58 raises 0x4,
        // which only the 0xd mask covers. Any other field returns false and causes no rebind.
        switch (fieldId) {
            case com.quanonix.ticket.BR._all: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 58: {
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
        // Taking and clearing under the lock keeps a notification that arrives mid-pass from being
        // lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean lastInGroup = false;
        GoodsListPresenter presenter = this.presenter;
        String priceLabel = null;
        int selectCount = 0;
        GoodVo goods = this.goods;
        boolean minusEnabled = false;
        String originalPriceLabel = null;
        String picUrl = null;
        Spanned formatedName = null;
        // The mask 0xd is 0x1, 0x4 or 0x8. Inside it, 0x9 (a goods change or full refresh) guards
        // the image, name, price and group reads, while the select count below is read for all
        // three bits.
        if ((dirtyFlags & 0xdL) !=0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if (goods != null) {
                    lastInGroup = goods.isLastInGroup();
                    priceLabel = goods.getPriceLabel();
                    picUrl = goods.getPicUrl();
                    formatedName = goods.getFormatedName();
                    originalPriceLabel = goods.getOriginalPriceLabel();
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    // Sets 0x10 when the good is not last in its group, and that bit later decides
                    // whether the privilege flag is read.
                    if (lastInGroup) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            if (goods != null) {
                selectCount = goods.getSelectCount();
            }
            // A count above zero enables the minus button. For example, selectCount 0 disables it
            // and 2 enables it; with no goods the count stays 0.
            boolean hasSelection = selectCount > 0;
            if ((dirtyFlags & 0xdL) != 0) {
                if (hasSelection) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            minusEnabled = hasSelection;
        }
        boolean hasPrivillege = false;
        // The privilege flag is read only for a good that is not last in its group. For the last
        // one it is forced to true below without being read.
        if ((dirtyFlags & 0x10L) != 0 && goods != null) {
            hasPrivillege = goods.isHasPrivillege();
        }
        int privilegeViewVisibility = 0;
        if ((dirtyFlags & 0x9L) != 0) {
            // hidden for the last good of a group as well as for goods with a privilege
            if (lastInGroup) {
                hasPrivillege = true;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (hasPrivillege) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // True maps to GONE here, the reverse of the other visibility mappings. A good that is
            // neither last in its group nor privileged keeps privilegeView VISIBLE.
            privilegeViewVisibility = hasPrivillege ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The count and minus state are pushed for any bit in 0xd, so a field-58 notification
            // updates the control without reloading the image or texts.
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setPlusMinusNumber(this.plusMinusView, selectCount);
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setMinusEnabled(this.plusMinusView, minusEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh. The listeners are final and look up this.presenter
            // and this.goods at tap time, so later setGoods or setPresenter calls need no
            // reattachment.
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setOnMinusClickListener(this.plusMinusView, minusListener);
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setOnPlusClickListener(this.plusMinusView, plusListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The image is loaded with default_good as both placeholders. This block and the
            // privilege visibility run only when a bit in 0x9 was set.
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.loadImageWithPlaceholders(this.goodsImage, picUrl, getDrawableFromResource(this.goodsImage, R.drawable.default_good), getDrawableFromResource(this.goodsImage, R.drawable.default_good));
            privilegeView.setVisibility(privilegeViewVisibility);
            com.quanonix.ticket.app.ui.binding.ViewBindingAdapters.setSpannedText(this.nameView, formatedName);
            TextViewBindingAdapter.setText(originalPriceView, originalPriceLabel);
            TextViewBindingAdapter.setText(priceView, priceLabel);

        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        boolean reference;
        // Each case reads the presenter and the good at tap time, so the good currently bound to
        // the row is sent; a null good is passed on as it is.
        switch(sourceId) {
            case 1 : {
                GoodsListPresenter presenter = this.presenter;
                GoodVo goods = this.goods;
                reference = (presenter != null);
                if (reference) {
                    // Source id 1 is the minus listener, which calls unselectGood.
                    presenter.unselectGood(goods);
                }
                break;
            }
            case 2 : {
                GoodsListPresenter presenter = this.presenter;
                GoodVo goods = this.goods;
                reference = (presenter != null);
                if (reference) {
                    // Source id 2 is the plus listener, which calls selectGood.
                    presenter.selectGood(goods);
                }
                break;
            }
        }
    }

    public static GoodsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GoodsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil creates this binding for the inflated root and attaches it to root when
        // attachToRoot is true.
        return (GoodsItemBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.goods_item, root, attachToRoot, bindingComponent);
    }
    public static GoodsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GoodsItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, so the tag check in bind applies.
        return bind(inflater.inflate(R.layout.goods_item, null, false), bindingComponent);
    }
    public static GoodsItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static GoodsItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/goods_item_0". Any other tag, including none, makes
        // bind throw before any view is cast.
        if (!"layout/goods_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GoodsItemBinding(bindingComponent, view);
    }
}
