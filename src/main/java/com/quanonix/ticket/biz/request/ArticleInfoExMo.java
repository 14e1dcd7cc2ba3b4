/*
 * Article detail with id, type, title, author, publish time and content, plus the linked film as a
 * FilmSimpleMo.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;

public class ArticleInfoExMo extends BaseMo{

    public String id;//文章id
    public String type;//文章类型，1-文章；2-图片
    public String title; //文章标题
    public String author; //作者
    public String gmtPublish; //发布时间
    public FilmSimpleMo film;
    public String content; //文章内容
}
