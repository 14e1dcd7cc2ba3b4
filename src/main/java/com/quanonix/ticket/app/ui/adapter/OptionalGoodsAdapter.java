/*
 * Builds an editable choice list from one GoodVo, with one group per category and one child row
 * per option. Both are data-bound. When a group's selection changes, applySelection writes the
 * selected option's goodsId into the GoodVo's selection array at that group's position. It then
 * notifies observers. The groups and options are inner classes, so each one calls back into this
 * adapter.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.ActivityHelper;
import com.quanonix.ticket.app.presenter.vModel.CategoryVO;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.databinding.OptionalGroupHolder;
import com.quanonix.ticket.databinding.OptionalSelectionHolder;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class OptionalGoodsAdapter extends BaseExpandableListAdapter {
    /**
     * A category's position in this list is its index in goodsVo's selection array.
     */
    List<CategoryGroup> categories;
    LayoutInflater inflater;
    GoodVo goodsVo;

    public OptionalGoodsAdapter(GoodVo goodVo, Context context) {
        goodsVo = goodVo;
        inflater = LayoutInflater.from(context);
        categories = new ArrayList<>(goodVo.getCategories().size());
        // With no scheduler given, Observable.from emits synchronously here, so categories is full
        // before the constructor returns.
        Observable.from(goodVo.getCategories()).subscribe(new CategoryAdder(this));
    }

    /**
     * For each category i, the first selected option's goodsId is stored in selection[i]. A
     * category with nothing selected keeps its old entry. The array needs at least
     * categories.size() slots.
     */
    public void applySelection() {
        String[] selection = goodsVo.getSelection();
        for (int i = 0; i < categories.size(); i++) {
            for (GoodsOption option : categories.get(i).goods) {
                if (option.isSelected()) {
                    selection[i] = option.goodsId;
                    break;
                }
            }
        }
        // Tells observers of goodsVo that it changed, so views bound to it show the new selection.
        goodsVo.notifyChange();
    }

    @Override
    public int getGroupCount() {
        // The count is 0 when categories is null.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getCategory(groupPosition).goods.size();
    }

    public CategoryGroup getCategory(int groupPosition) {
        return categories.get(groupPosition);
    }

    public GoodsOption getGoodsOption(int groupPosition, int childPosition) {
        return getCategory(groupPosition).goods.get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCategory(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getGoodsOption(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
        // Reuses or inflates a group row. The binding is created and stored in the tag only once,
        // and then gets this position's CategoryGroup.
        View resultView = ActivityHelper.obtainView(inflater, convertView, R.layout.optional_goods_group_item);
        OptionalGroupHolder binding = (OptionalGroupHolder) ActivityHelper.getHolder(resultView);
        if (binding == null) {
            binding = OptionalGroupHolder.bind(resultView);
            resultView.setTag(binding);
        }
        binding.setGroup(getCategory(groupPosition));
        return resultView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses or inflates an option row and binds its GoodsOption, so the row can read and
        // toggle the selected state.
        View resultView = ActivityHelper.obtainView(inflater, convertView, R.layout.optional_goods_selection_item);
        OptionalSelectionHolder binding = (OptionalSelectionHolder) ActivityHelper.getHolder(resultView);
        if (binding == null) {
            binding = OptionalSelectionHolder.bind(resultView);
            resultView.setTag(binding);
        }
        binding.setOption(getGoodsOption(groupPosition, childPosition));
        return resultView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * A category's data plus the GoodsOption rows built for it. It must be created through an
     * adapter instance.
     */
    public class CategoryGroup extends BaseObservable {
        public String name;
        public String id;
        public String price;
        /**
         * 携带的商品
         */
        List<GoodsOption> goods;

        public CategoryGroup(CategoryVO vo) {
            name = vo.getName();
            id = vo.getId();
            price = vo.getPrice();
            goods = new ArrayList<>(vo.getGoods().size());
            // Options are added synchronously in order. The next line needs at least one option,
            // because an empty goods list would make get(-1) throw.
            Observable.from(vo.getGoods()).subscribe(new GoodsAdder(this, OptionalGoodsAdapter.this));
            //最后一个商品不可以点击。
            goods.get(goods.size() - 1).enabled = false;
        }

        /**
         * Runs over every option of this group. Switching from A to B flips two options, and each
         * flip calls applySelection. If A is cleared first, selection[i] keeps A's id until B is
         * set. Either order ends with B stored.
         */
        public void updateSelection(GoodsOption option) {
            Observable.from(goods).subscribe(new GoodsSelectionUpdater(this, option));
        }

    }

    public class GoodsOption extends BaseObservable {
        public String goodsId;
        public String name;
        public String price;
        /**
         * Change selected only through setSelected, so that observers are notified and the
         * selection array is rewritten.
         */
        @Bindable
        boolean selected;
        public CategoryGroup category;
        /**
         * Starts true. The CategoryGroup constructor sets it false for the group's last option.
         */
        public boolean enabled = true;

        public GoodsOption(CategoryGroup category, GoodVo vo) {
            goodsId = vo.getGoodsId();
            name = vo.getName();
            price = vo.getPrice();
            this.category = category;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            // Setting the value it already has does nothing, so unchanged calls skip both the
            // notify and applySelection.
            if (this.selected != selected) {
                this.selected = selected;
                notifyPropertyChanged(59);
                // Every real change rewrites the whole selection array right away.
                applySelection();
            }
        }
    }

}
