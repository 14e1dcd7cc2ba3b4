/*
 * Implements ArticleService over ShawshankClient: each call builds its request, names the answer
 * type and passes the caller's request id, which cancel hands on unchanged.
 */
package com.quanonix.ticket.biz.service.impl;

import com.google.gson.reflect.TypeToken;
import com.quanonix.ticket.biz.model.ArticleExMo;
import com.quanonix.ticket.biz.request.ArticleInfoExMo;
import com.quanonix.ticket.biz.request.GetArticleRequest;
import com.quanonix.ticket.biz.request.GetArticlesRequest;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.common.shawshank.ServiceCallback;
import com.quanonix.ticket.common.shawshank.ShawshankClient;

import java.util.List;

public class ArticleServiceImpl implements ArticleService {

    @Override
    public void getArticles(int requestId, ServiceCallback<List<ArticleExMo>> callback) {
        // A Class literal cannot express List<ArticleExMo>, so an anonymous Gson TypeToken
        // subclass captures the full generic type for parsing.
        ShawshankClient.send(requestId, new GetArticlesRequest(),
                new TypeToken<List<ArticleExMo>>() {}.getType(), callback);
    }

    @Override
    public void getArticle(int requestId, String articleId, ServiceCallback<ArticleInfoExMo> callback) {
        GetArticleRequest request = new GetArticleRequest();
        // The id is set as a field after construction rather than passed to a constructor.
        request.articleId = articleId;
        ShawshankClient.send(requestId, request, ArticleInfoExMo.class, callback);
    }

    @Override
    public void cancel(int requestId) {
        ShawshankClient.cancel(requestId);
    }
}
