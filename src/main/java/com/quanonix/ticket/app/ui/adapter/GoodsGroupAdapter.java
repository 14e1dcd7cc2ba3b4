package com.quanonix.ticket.app.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.goods.GoodsListPresenter;
import com.quanonix.ticket.app.presenter.vModel.CategoryVO;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected goods in the summary panel of the goods screen. A group is one selected goods item
 * with its count; a package's children are its pieces, each with the options chosen for it. A row's
 * delete hands its ItemInfo to GoodsListPresenter.resetSelection: a plain item is unselected
 * whole, a package loses that one piece.
 */
public class GoodsGroupAdapter extends BaseExpandableListAdapter {

    private final GoodsListPresenter presenter;
    private final List<GoodVo> goods = new ArrayList<>();

    public GoodsGroupAdapter(GoodsListPresenter presenter, List<GoodVo> goods) {
        this.presenter = presenter;
        updateData(goods);
    }

    /**
     * Keeps the goods of the list that are selected.
     */
    public void updateData(List<GoodVo> allGoods) {
        goods.clear();
        for (GoodVo good : allGoods) {
            if (good.getSelectCount() > 0) {
                goods.add(good);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return goods.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return goods.get(groupPosition).getSelections().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return goods.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return goods.get(groupPosition).getSelections().get(childPosition);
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
        GoodVo good = goods.get(groupPosition);
        ItemInfo info = new ItemInfo();
        info.goodsId = good.getGoodsId();
        info.type = good.getType();
        // A package is deleted piece by piece, in its children.
        boolean deletable = good.getCategories().isEmpty();
        return bindRow(convertView, parent, good.getName(), "×" + good.getSelectCount(), deletable ? info : null);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodVo good = goods.get(groupPosition);
        String[] selection = good.getSelections().get(childPosition);
        ItemInfo info = new ItemInfo();
        info.goodsId = good.getGoodsId();
        info.type = good.getType();
        info.options = optionNames(good, selection);
        info.selection = selection;
        return bindRow(convertView, parent, "    " + info.options, "×1", info);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private View bindRow(View convertView, ViewGroup parent, String name, String count, ItemInfo info) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.goods_summary_item, parent, false);
        ((TextView) row.findViewById(R.id.goods_summary_name)).setText(name);
        ((TextView) row.findViewById(R.id.goods_summary_count)).setText(count);
        View delete = row.findViewById(R.id.goods_summary_delete);
        delete.setVisibility(info == null ? View.INVISIBLE : View.VISIBLE);
        delete.setOnClickListener(info == null ? null : new DeleteClick(info));
        return row;
    }

    /**
     * The names of the chosen options, e.g. "可乐(中杯) + 橙汁".
     */
    private static String optionNames(GoodVo good, String[] selection) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < selection.length; i++) {
            CategoryVO category = good.getCategories().get(i);
            for (GoodVo option : category.getGoods()) {
                if (option.getGoodsId().equals(selection[i])) {
                    names.add(option.getName());
                    break;
                }
            }
        }
        return TextUtils.join(" + ", names);
    }

    /**
     * What a summary row stands for: a plain item (options null), or one piece of a package with
     * its chosen options.
     */
    public static class ItemInfo {
        public String goodsId;
        public int type;
        public String options;
        public String[] selection;
    }

    class DeleteClick implements View.OnClickListener {
        private final ItemInfo info;

        DeleteClick(ItemInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            presenter.resetSelection(info);
        }
    }
}
