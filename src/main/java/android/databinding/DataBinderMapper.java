/*
 * Links the app's data-bound layouts to their binding classes in both directions, keeping no state
 * of its own. getDataBinder takes a layout resource id and the inflated root view and returns a
 * bound ViewDataBinding. getLayoutId takes the string tag on a root view and turns it back into
 * that resource id. convertBrIdToString names binding variable ids. Both switches list the same 23
 * layouts in the same order. A layout in only one of them either cannot be recognised from its tag
 * or has no binding class to bind to.
 */
package android.databinding;

import android.view.View;

import com.quanonix.ticket.R;
import com.quanonix.ticket.databinding.FilmItemBinding;
import com.quanonix.ticket.databinding.GoodsGroupItemBinding;
import com.quanonix.ticket.databinding.NewCinemaListItemBinding;
import com.quanonix.ticket.databinding.GoodsItemBinding;
import com.quanonix.ticket.databinding.PrivilegeGoodsItemBinding;
import com.quanonix.ticket.databinding.PackageGoodsHolder;
import com.quanonix.ticket.databinding.PopupChooseOptionalFoodBinding;
import com.quanonix.ticket.databinding.OptionalGroupHolder;
import com.quanonix.ticket.databinding.OptionalSelectionHolder;
import com.quanonix.ticket.databinding.NewGoodListBinding;
import com.quanonix.ticket.databinding.ListitemScreenCinema1Binding;
import com.quanonix.ticket.databinding.ListitemScreenCinema2Binding;
import com.quanonix.ticket.databinding.PopupScreenCinemaListBinding;
import com.quanonix.ticket.databinding.TabItemBinding;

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
        // Each case hands the root view and the component to the static bind method of that
        // layout's binding class. An unlisted id falls through to the null below.
        switch (layoutId) {
            case R.layout.goods_group_item:
                return GoodsGroupItemBinding.bind(view, bindingComponent);
            case R.layout.film_item:
                return FilmItemBinding.bind(view, bindingComponent);
            case R.layout.new_cinema_list_item:
                return NewCinemaListItemBinding.bind(view, bindingComponent);
            case R.layout.goods_item:
                return GoodsItemBinding.bind(view, bindingComponent);
            case R.layout.privilege_goods_item:
                return PrivilegeGoodsItemBinding.bind(view, bindingComponent);
            case R.layout.package_goods_item:
                // Binding class names here do not always follow the layout name. For example,
                // package_goods_item binds to PackageGoodsHolder, the two optional_goods layouts
                // bind to OptionalGroupHolder and OptionalSelectionHolder, and
                // activity_goods_list_mvvm binds to NewGoodListBinding. So the class for a layout
                // has to be looked up here, not derived from its name.
                return PackageGoodsHolder.bind(view, bindingComponent);
            case R.layout.popup_choose_optional_food:
                return PopupChooseOptionalFoodBinding.bind(view, bindingComponent);
            case R.layout.optional_goods_group_item:
                return OptionalGroupHolder.bind(view, bindingComponent);
            case R.layout.optional_goods_selection_item:
                return OptionalSelectionHolder.bind(view, bindingComponent);
            case R.layout.activity_goods_list_mvvm:
                return NewGoodListBinding.bind(view, bindingComponent);
            case R.layout.tab_item:
                return TabItemBinding.bind(view, bindingComponent);
            case R.layout.popup_screen_cinema_list:
                return PopupScreenCinemaListBinding.bind(view, bindingComponent);
            case R.layout.listitem_screen_cinema1:
                return ListitemScreenCinema1Binding.bind(view, bindingComponent);
            case R.layout.listitem_screen_cinema2:
                return ListitemScreenCinema2Binding.bind(view, bindingComponent);
            case R.layout.activity_select_privilege:
                // From this case on, the binding classes are written with their full package name
                // instead of being imported; both forms name classes in the same package.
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
        // Null means no binding class is registered for the id, so a data-bound layout added
        // without a case above gets no binding through this method.
        return null;
    }

    /**
     * No layout of the app has several roots (a merge root).
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null whatever layoutId is passed, so a layout with a merge root would need its
        // own case here as well as in the single-view method.
        return null;
    }

    /**
     * The layout id for a root tag "layout/&lt;name&gt;_0", or 0 when the tag names no data-bound
     * layout.
     */
    int getLayoutId(String tag) {
        // A string switch compares the whole tag exactly. For example, "layout/film_item_0" gives
        // R.layout.film_item, but "layout/film_item" or "layout/film_item_1" falls through to 0.
        switch (tag) {
            case "layout/goods_group_item_0":
                return R.layout.goods_group_item;
            case "layout/film_item_0":
                return R.layout.film_item;
            case "layout/new_cinema_list_item_0":
                return R.layout.new_cinema_list_item;
            case "layout/goods_item_0":
                return R.layout.goods_item;
            case "layout/privilege_goods_item_0":
                return R.layout.privilege_goods_item;
            case "layout/package_goods_item_0":
                return R.layout.package_goods_item;
            case "layout/popup_choose_optional_food_0":
                return R.layout.popup_choose_optional_food;
            case "layout/optional_goods_group_item_0":
                return R.layout.optional_goods_group_item;
            case "layout/optional_goods_selection_item_0":
                return R.layout.optional_goods_selection_item;
            case "layout/activity_goods_list_mvvm_0":
                return R.layout.activity_goods_list_mvvm;
            case "layout/tab_item_0":
                return R.layout.tab_item;
            case "layout/popup_screen_cinema_list_0":
                return R.layout.popup_screen_cinema_list;
            case "layout/listitem_screen_cinema1_0":
                return R.layout.listitem_screen_cinema1;
            case "layout/listitem_screen_cinema2_0":
                return R.layout.listitem_screen_cinema2;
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
        // Android never gives a resource id of 0, so callers can treat 0 as "not a data-bound
        // layout".
        return 0;
    }

    /**
     * The name of a binding variable id. Only _all has a name (see BR).
     */
    String convertBrIdToString(int id) {
        // Any id other than BR._all, for example 5, yields null rather than a name.
        return id == com.quanonix.ticket.BR._all ? "_all" : null;
    }
}
