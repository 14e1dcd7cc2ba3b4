package com.quanonix.ticket.biz.model;

/**
 * A banner of the cinema tab: a picture that opens a web page.
 */
public class BannerMo {
    public String imgUrl;//图片地址
    public String link;//点击后打开的网页地址
}
