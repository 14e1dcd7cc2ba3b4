package com.quanonix.ticket.biz.model;

/**
 * Article summary; commentCount and likeCount are plain ints, so they read 0 when never set.
 */
public class ArticleExMo extends BaseMo {

    public String id; // 文章id
    public String type; // 文章类型，1-文章；2-图片
    public String titleImg; // 文章头图
    public String title; // 文章标题
    public int commentCount; //评论数
    public int likeCount; // 喜欢数
}
