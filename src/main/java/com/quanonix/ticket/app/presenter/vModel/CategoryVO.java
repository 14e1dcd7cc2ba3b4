/*
 * Wraps one option category of a package and builds a GoodVo for each of its goods, in server
 * order.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.GoodsMo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One option category of a package (e.g. the drink) and the goods to choose from in it.
 */
public class CategoryVO extends BaseVo<GoodsMo.OptionCategory> implements Serializable {

    /**
     * Filled once in the constructor; getGoods returns this same list, not a copy.
     */
    private List<GoodVo> goods = new ArrayList<>();

    public CategoryVO(GoodsMo.OptionCategory mo) {
        super(mo);
        // A null goods list leaves this list empty rather than null.
        if (mo.goods != null) {
            for (int i = 0; i < mo.goods.size(); i++) {
                // Every item is typed TYPE_NORMAL, unlike GoodCategoryVo, which passes the
                // category's type; only the final item is flagged last, e.g. index 2 of three.
                goods.add(new GoodVo(mo.goods.get(i), GoodsMo.Category.TYPE_NORMAL, i == mo.goods.size() - 1));
            }
        }
    }

    public String getId() {
        return mo.id;
    }

    public String getName() {
        return mo.name;
    }

    public String getPrice() {
        return mo.price;
    }

    public List<GoodVo> getGoods() {
        return goods;
    }
}
