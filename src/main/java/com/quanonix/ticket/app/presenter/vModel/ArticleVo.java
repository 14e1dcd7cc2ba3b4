package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ArticleExMo;
import com.quanonix.ticket.biz.request.ArticleInfoExMo;

/**
 * An article, either as a list entry (summary) or as the opened article (detail). Only one of
 * the two models is set.
 */
public class ArticleVo {

    private ArticleExMo summary;

    private ArticleInfoExMo detail;

    public ArticleVo(ArticleExMo summary) {
        this.summary = summary;
    }

    public ArticleVo(ArticleInfoExMo detail) {
        this.detail = detail;
    }

    /**
     * The article's id, from whichever model is set; the article screen opens the article by it.
     */
    public String getId() {
        return detail != null ? detail.id : summary.id;
    }

    /**
     * The title, from whichever model is set; the article screen shows it as its title.
     */
    public String getTitle() {
        return detail != null ? detail.title : summary.title;
    }
}
