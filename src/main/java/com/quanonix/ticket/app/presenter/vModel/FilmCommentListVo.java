/*
 * Wraps a page of film comments, converting each comment record to a FilmCommentVo in the
 * constructor and passing through the film id, total count and page size. Unlike the other
 * wrappers here, it does not implement Serializable.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FilmCommentListVo extends BaseVo<FilmCommentListMo> {

    public FilmCommentListVo(FilmCommentListMo mo) {
        super(mo);
        classifyFilmComments();
    }

    private List<FilmCommentVo> filmCommentVos;

    /**
     * Skips entries that fail the isEmpty check. When mo or its comment list is empty, the method
     * returns early, so getFilmCommentVos returns null rather than an empty list after
     * construction.
     */
    public void classifyFilmComments() {
        if (CollectionUtils.getInstance().isEmpty(mo) || CollectionUtils.getInstance().isEmpty(mo.comments)) {
            return;
        }
        filmCommentVos = new ArrayList<>();
        for (FilmCommentMo filmCommentMo : mo.comments) {
            if (CollectionUtils.getInstance().isEmpty(filmCommentMo)) {
                continue;
            }
            filmCommentVos.add(new FilmCommentVo(filmCommentMo));
        }
    }

    public List<FilmCommentVo> getFilmCommentVos() {
        return filmCommentVos;
    }

    public String getFilmId() {
        return mo.filmId;
    }

    public int getTotalCount() {
        return mo.totalCount;
    }

    public int getPageSize() {
        return mo.pageSize;
    }
}
