package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.GoodsMo;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods list of one query, as categories. withPrivilege says whether the privilege goods
 * categories are listed; without it only plain goods and packages are.
 */
public class GoodsListVo {

    private List<GoodCategoryVo> categories = new ArrayList<>();

    public GoodsListVo(GoodsMo mo, boolean withPrivilege) {
        update(mo, withPrivilege);
    }

    /**
     * Rebuilds the categories from a new answer, in the same list object.
     */
    public void update(GoodsMo mo, boolean withPrivilege) {
        categories.clear();
        if (mo != null && mo.categories != null) {
            for (GoodsMo.Category category : mo.categories) {
                if (withPrivilege || category.type != GoodsMo.Category.TYPE_PRIVILEGE) {
                    categories.add(new GoodCategoryVo(category));
                }
            }
        }
    }

    public List<GoodCategoryVo> getCategories() {
        return categories;
    }

    /**
     * The same list, under the name GoodListPresenter reads.
     */
    public List<GoodCategoryVo> getCategoryList() {
        return categories;
    }
}
