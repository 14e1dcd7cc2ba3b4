/*
 * Requests one article's detail by its id. The call needs no login.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * One article's detail (ArticleInfoExMo).
 */
public class GetArticleRequest extends BaseRequest {

    public String API_NAME = "ykse.article.getArticle";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;

    public String articleId;
}
