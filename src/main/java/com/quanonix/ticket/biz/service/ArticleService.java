/*
 * Declares the article calls: the article list and one article by id. Both answer through a
 * ServiceCallback and are tagged with a request id that cancel later takes.
 */
package com.quanonix.ticket.biz.service;

import com.quanonix.ticket.biz.model.ArticleExMo;
import com.quanonix.ticket.biz.request.ArticleInfoExMo;
import com.quanonix.ticket.common.shawshank.ServiceCallback;

import java.util.List;

/**
 * The discovery tab's articles.
 */
public interface ArticleService {

    void getArticles(int requestId, ServiceCallback<List<ArticleExMo>> callback);

    void getArticle(int requestId, String articleId, ServiceCallback<ArticleInfoExMo> callback);

    void cancel(int requestId);
}
