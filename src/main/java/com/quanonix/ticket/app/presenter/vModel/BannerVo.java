package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.BannerMo;

/**
 * One banner of the cinema tab: its picture, and the web page a tap opens.
 */
public class BannerVo extends BaseVo<BannerMo> {

    public BannerVo(BannerMo mo) {
        super(mo);
    }

    public String getImgUrl() {
        return mo.imgUrl;
    }

    public String getLink() {
        return mo.link;
    }
}
