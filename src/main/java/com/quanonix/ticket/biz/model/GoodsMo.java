package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

/**
 * A cinema's goods (卖品) as the server sends them for one query (cinema, and the schedule and
 * locked seats when there are any), grouped in categories. Prices are whole cents as strings.
 * Serializable because each goods item travels inside a GoodVo in intents and bundles.
 */
public class GoodsMo implements Serializable {
    public List<Category> categories;//卖品分类，按展示顺序

    /**
     * One category of the list.
     */
    public static class Category implements Serializable {
        public static final int TYPE_PRIVILEGE = 0;
        public static final int TYPE_NORMAL = 1;

        public String id;//分类编码
        public String title;//分类名称
        public String desc;//分类说明
        public int type;//0 优惠卖品，1 普通卖品，2 套餐（含可选类别）
        public List<Goods> goods;//分类下的卖品
    }

    /**
     * One goods item. A privilege item (type 0 category) is priced per privilegeMinCount pieces:
     * price is what privilegeMinCount pieces cost together.
     */
    public static class Goods implements Serializable {
        public String goodsId;//卖品编码
        public String name;//卖品名称
        public String desc;//卖品说明，如套餐内容
        public String picUrl;//图片地址
        public String price;//售价（分）
        public String originalPrice;//原价（分），无原价时为空
        public int maxCanBuy;//单个卖品最多可购买份数
        public List<String> privilegeTags;//优惠标签，为空即普通卖品
        public int privilegeMinCount;//优惠起购份数，price 即这些份数的价格
        public int privilegeMaxCount;//优惠最多可购买份数
        public List<OptionCategory> categories;//套餐的可选类别，普通卖品为空
        public int goodsCount;//订单或支付信息中的份数
    }

    /**
     * One option category of a package: the package holds one of its goods.
     */
    public static class OptionCategory implements Serializable {
        public String id;//可选类别编码
        public String name;//可选类别名称，如 饮料
        public String price;//类别价格（分）
        public List<Goods> goods;//可选的卖品，至少一个
    }
}
