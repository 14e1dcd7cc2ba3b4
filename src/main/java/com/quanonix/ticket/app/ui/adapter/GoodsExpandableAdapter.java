/*
 * Shows goods as an expandable list: each GoodCategoryVo is a group, and its goods are the child
 * rows. Rows are inflated once, given a data-binding object stored in the view's tag, and then
 * rebound on reuse. Every child takes its layout from its group's type. That type chooses one of
 * three item layouts and decides whether the original-price text is struck through. setData swaps
 * in a new GoodsListVo and tells the list to redraw.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.databinding.ObservableArrayList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.goods.GoodsListPresenter;
import com.quanonix.ticket.app.presenter.helper.ActivityHelper;
import com.quanonix.ticket.app.presenter.vModel.GoodCategoryVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.GoodsListVo;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.databinding.GoodsGroupItemBinding;
import com.quanonix.ticket.databinding.GoodsItemBinding;
import com.quanonix.ticket.databinding.PackageGoodsHolder;
import com.quanonix.ticket.databinding.PrivilegeGoodsItemBinding;

import java.util.List;

public class GoodsExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The order of this list sets group positions. setData clears and refills this same list
     * instead of replacing it, so other code holding a reference to it sees the new contents.
     */
    public List<GoodCategoryVo> groups = new ObservableArrayList<>();
    private GoodsListPresenter presenter;
    private LayoutInflater inflater;

    /**
     * A null argument does nothing: the current groups stay and no redraw is requested. Otherwise
     * the categories are replaced and notifyDataSetChanged rebuilds the rows.
     */
    public void setData(GoodsListVo goodsListVo) {
        if (null != goodsListVo) {
            groups.clear();
            groups.addAll(goodsListVo.getCategories());
            notifyDataSetChanged();
        }
    }

    public GoodsExpandableAdapter(Context context, GoodsListPresenter presenter, List<GoodCategoryVo> categories) {
        // addAll copies the elements into the adapter's own list, so later changes to the caller's
        // list don't show up here. Null categories start the adapter empty.
        if (null != categories)
            groups.addAll(categories);
        this.presenter = presenter;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the size of that group's goods. A position outside groups throws from the
        // list lookup.
        return getGroupAt(groupPosition).getGoods().size();
    }

    public GoodCategoryVo getGroupAt(int groupPosition) {
        return groups.get(groupPosition);
    }

    public GoodVo getChildAt(int groupPosition, int childPosition) {
        // Each element of the group's goods list is cast to GoodVo when it is read.
        return (GoodVo) getGroupAt(groupPosition).getGoods().get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupAt(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildAt(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Since hasStableIds returns false, the list does not expect an
        // id to follow an item across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GoodsGroupItemBinding binding;
        // A new view is inflated and bound only once. Later the binding is read back from the tag,
        // so a recycled view skips the bind step.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.goods_group_item, null);
            binding = GoodsGroupItemBinding.bind(convertView);
            convertView.setTag(binding);
        } else {
            binding = (GoodsGroupItemBinding) convertView.getTag();
        }
        binding.setItem(getGroupAt(groupPosition));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        // The child's type comes from its group, so every child in a group uses the same layout.
        int goodsType = getChildType(groupPosition, childPosition);
        switch (goodsType) {
            case GoodsMo.Category.TYPE_PRIVILEGE:
                convertView = createPrivilegeGoodsView(convertView, getChildAt(groupPosition, childPosition));
                TextView priceTxt = (TextView) convertView.findViewById(R.id.original);
                int flags = priceTxt.getPaintFlags();
                // AND-ing with the inverted STRIKE_THRU bit clears only that bit and keeps every
                // other paint flag. This matters because a reused TextView keeps the flags it had
                // before.
                priceTxt.getPaint().setFlags(flags & ~(Paint.STRIKE_THRU_TEXT_FLAG));
                view = convertView;
                break;
            case GoodsMo.Category.TYPE_NORMAL:
                convertView = createGoodsView(convertView, getChildAt(groupPosition, childPosition));
                TextView priceTxt0 = (TextView) convertView.findViewById(R.id.original);
                int flags0 = priceTxt0.getPaintFlags();
                // OR-ing sets the strike-through bit, so the original price of normal goods is
                // crossed out. Other flags stay as they were.
                priceTxt0.getPaint().setFlags(flags0 | Paint.STRIKE_THRU_TEXT_FLAG);
                view = convertView;
                break;
            // The third layout, for package goods, also strikes through the original price.
            case 2:
                convertView = createPackageGoodsView(convertView, getChildAt(groupPosition, childPosition));
                TextView priceTxt1 = (TextView) convertView.findViewById(R.id.original);
                int flags1 = priceTxt1.getPaintFlags();
                priceTxt1.getPaint().setFlags(flags1 | Paint.STRIKE_THRU_TEXT_FLAG);
                view = convertView;
                break;
        }

        return view;
    }

    /**
     * Reuses or inflates a package_goods_item view. If no binding is attached yet, one is created
     * and stored in the tag. The binding then gets the item and the presenter.
     */
    View createPackageGoodsView(View convertView, GoodVo goodVo) {
        View resultView = ActivityHelper.obtainView(inflater, convertView, R.layout.package_goods_item);
        PackageGoodsHolder binding = (PackageGoodsHolder) ActivityHelper.getHolder(resultView);
        if (binding == null) {
            binding = PackageGoodsHolder.bind(resultView);
            resultView.setTag(binding);
        }
        binding.setGood(goodVo);
        binding.setPresenter(presenter);
        return resultView;
    }

    /**
     * The same reuse-and-bind steps with the privilege_goods_item layout.
     */
    View createPrivilegeGoodsView(View convertView, GoodVo goodVo) {
        View resultView = ActivityHelper.obtainView(inflater, convertView, R.layout.privilege_goods_item);
        PrivilegeGoodsItemBinding binding = (PrivilegeGoodsItemBinding) ActivityHelper.getHolder(resultView);
        if (binding == null) {
            binding = PrivilegeGoodsItemBinding.bind(resultView);
            resultView.setTag(binding);
        }
        binding.setGood(goodVo);
        binding.setPresenter(presenter);
        return resultView;
    }

    /**
     * The same reuse-and-bind steps with the goods_item layout. Note that this binding's setter is
     * setGoods, not setGood.
     */
    View createGoodsView(View convertView, GoodVo goodVo) {
        View resultView = ActivityHelper.obtainView(inflater, convertView, R.layout.goods_item);
        GoodsItemBinding binding = (GoodsItemBinding) ActivityHelper.getHolder(resultView);
        if (binding == null) {
            binding = GoodsItemBinding.bind(resultView);
            resultView.setTag(binding);
        }
        binding.setGoods(goodVo);
        binding.setPresenter(presenter);

        return resultView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are reported as not selectable, so the list treats their rows as disabled for
        // its own item clicks.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        // This must cover every value getChildType can return. The list keeps recycled child views
        // apart by type.
        return 3;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return getGroupAt(groupPosition).getType();
    }
}
