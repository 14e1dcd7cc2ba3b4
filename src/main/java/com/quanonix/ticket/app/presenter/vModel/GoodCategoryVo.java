package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.GoodsMo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One category of the goods list (a group of the expandable list) and its goods.
 */
public class GoodCategoryVo extends BaseVo<GoodsMo.Category> implements Serializable {

    private List<GoodVo> goods = new ArrayList<>();

    /**
     * Each goods item takes the category's type; the last one is marked last in its group.
     */
    public GoodCategoryVo(GoodsMo.Category mo) {
        super(mo);
        if (mo.goods != null) {
            for (int i = 0; i < mo.goods.size(); i++) {
                goods.add(new GoodVo(mo.goods.get(i), mo.type, i == mo.goods.size() - 1));
            }
        }
    }

    public String getTitle() {
        return mo.title;
    }

    public String getDesc() {
        return mo.desc;
    }

    /**
     * 0 privilege goods, 1 plain goods, 2 packages.
     */
    public int getType() {
        return mo.type;
    }

    public List<GoodVo> getGoods() {
        return goods;
    }
}
