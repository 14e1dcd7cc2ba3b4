package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.biz.model.ArticleExMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.request.ArticleInfoExMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;

/**
 * An article, either as a list entry (summary) or as the opened article (detail). Only one of
 * the two models is set.
 */
public class ArticleVo {

    private static final String PICTURE = "2";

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

    /**
     * A picture article (type 2) holds a picture URL as its content; a text article (type 1) its text.
     */
    public boolean isPicture() {
        return PICTURE.equals(detail != null ? detail.type : summary.type);
    }

    /** The list entry's head picture. */
    public String getTitleImg() {
        return summary.titleImg;
    }

    /** The list entry's comment and like counts, e.g. "12 评论  86 喜欢". */
    public String getCounts() {
        return TicketBaseApplication.getStr(R.string.article_counts, summary.commentCount, summary.likeCount);
    }

    public String getAuthor() {
        return detail.author;
    }

    public String getPublishTime() {
        return detail.gmtPublish;
    }

    /** The text, or a picture article's picture URL. */
    public String getContent() {
        return detail.content;
    }

    /** The film the article tells of, or null without one. */
    public String getFilmName() {
        return detail.film == null ? null : detail.film.filmName;
    }

    /** The film's type, length and rating, e.g. "科幻 / 126分钟 / 8.6分"; null without a film. */
    public String getFilmDesc() {
        FilmSimpleMo film = detail.film;
        return film == null ? null : TicketBaseApplication.getStr(R.string.article_film_desc, film.filmType, film.duration, film.rating);
    }
}
