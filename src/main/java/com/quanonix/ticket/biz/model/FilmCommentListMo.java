package com.quanonix.ticket.biz.model;

import java.util.List;

/**
 * One page of a film's comments.
 */
public class FilmCommentListMo {
    public String filmId;//影片编码
    public int totalCount;//评论总数
    public int pageSize;//每页条数
    public List<FilmCommentMo> comments;
}
