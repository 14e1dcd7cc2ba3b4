/*
 * Requests the discovery tab's article list. It carries no parameters and needs no login.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * The discovery tab's article list.
 */
public class GetArticlesRequest extends BaseRequest {

    public String API_NAME = "ykse.article.getArticles";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
