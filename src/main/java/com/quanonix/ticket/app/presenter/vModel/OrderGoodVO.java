package com.quanonix.ticket.app.presenter.vModel;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One selected goods item as the order requests carry it: the list of these, as JSON, is the
 * goodsParamsJson sent with the pay-info, coupon and order requests.
 */
public class OrderGoodVO {
    public String goodsId;//卖品编码
    public int type;//0 优惠卖品，1 普通卖品，2 套餐
    public int goodsCount;//份数
    public String categoryId;//套餐可选类别编码，以"|"分隔；非套餐为 null
    public List<String> options;//套餐每份所选卖品编码，按类别顺序以"|"分隔；非套餐为 null

    public OrderGoodVO(GoodVo vo) {
        goodsId = vo.getGoodsId();
        type = vo.getType();
        goodsCount = vo.getSelectCount();
        if (!vo.getCategories().isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (CategoryVO category : vo.getCategories()) {
                ids.add(category.getId());
            }
            categoryId = TextUtils.join("|", ids);
            options = new ArrayList<>();
            for (String[] selection : vo.getSelections()) {
                options.add(TextUtils.join("|", selection));
            }
        }
    }
}
