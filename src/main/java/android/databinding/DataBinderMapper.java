package android.databinding;

import android.view.View;

import com.quanonix.ticket.R;
import com.quanonix.ticket.databinding.GoodsGroupItemBinding;

/**
 * Maps each data-bound layout of the app to its binding class. DataBindingUtil asks it for the
 * binding of an inflated layout, and ViewDataBinding for each included layout. A new binding class
 * adds one case to getDataBinder and one to getLayoutId.
 */
class DataBinderMapper {
    /**
     * The app's minSdkVersion. From 14 on, a binding is kept on its root view under
     * R.id.dataBinding, so the root's own tag stays free.
     */
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * The binding of a layout whose root is {@code view}, or null for a layout without one.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.goods_group_item:
                return GoodsGroupItemBinding.bind(view, bindingComponent);
            case R.layout.activity_select_privilege:
                return com.quanonix.ticket.databinding.SelectPrivilegeBinding.bind(view, bindingComponent);
            case R.layout.activity_coupon_layout:
                return com.quanonix.ticket.databinding.CouponLayoutBinding.bind(view, bindingComponent);
            case R.layout.adapter_coupon:
                return com.quanonix.ticket.databinding.CouponItemBinding.bind(view, bindingComponent);
            case R.layout.recycle_item_coupon:
                return com.quanonix.ticket.databinding.RecycleItemCouponBinding.bind(view, bindingComponent);
            case R.layout.recycle_item_favourable:
                return com.quanonix.ticket.databinding.RecycleItemFavourableBinding.bind(view, bindingComponent);
            case R.layout.recycle_item_membercard_point:
                return com.quanonix.ticket.databinding.RecycleItemMembercardPointBinding.bind(view, bindingComponent);
            case R.layout.include_mvvm_faill_refresh:
                return com.quanonix.ticket.databinding.FailRefreshBinding.bind(view, bindingComponent);
            case R.layout.include_mvvm_header_ensure_back:
                return com.quanonix.ticket.databinding.EnsureBackHeaderBinding.bind(view, bindingComponent);
            case R.layout.include_mvvm_header_two_two_text:
                return com.quanonix.ticket.databinding.IncludedHeaderBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * No layout of the app has several roots (a merge root).
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout id for a root tag "layout/&lt;name&gt;_0", or 0 when the tag names no data-bound
     * layout.
     */
    int getLayoutId(String tag) {
        switch (tag) {
            case "layout/goods_group_item_0":
                return R.layout.goods_group_item;
            case "layout/activity_select_privilege_0":
                return R.layout.activity_select_privilege;
            case "layout/activity_coupon_layout_0":
                return R.layout.activity_coupon_layout;
            case "layout/adapter_coupon_0":
                return R.layout.adapter_coupon;
            case "layout/recycle_item_coupon_0":
                return R.layout.recycle_item_coupon;
            case "layout/recycle_item_favourable_0":
                return R.layout.recycle_item_favourable;
            case "layout/recycle_item_membercard_point_0":
                return R.layout.recycle_item_membercard_point;
            case "layout/include_mvvm_faill_refresh_0":
                return R.layout.include_mvvm_faill_refresh;
            case "layout/include_mvvm_header_ensure_back_0":
                return R.layout.include_mvvm_header_ensure_back;
            case "layout/include_mvvm_header_two_two_text_0":
                return R.layout.include_mvvm_header_two_two_text;
        }
        return 0;
    }

    /**
     * The name of a binding variable id. Only _all has a name (see BR).
     */
    String convertBrIdToString(int id) {
        return id == com.quanonix.ticket.BR._all ? "_all" : null;
    }
}
