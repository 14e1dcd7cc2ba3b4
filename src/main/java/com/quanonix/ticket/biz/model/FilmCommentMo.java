package com.quanonix.ticket.biz.model;

/**
 * One comment on a film, as the server sends it; the app reads none of its fields.
 */
public class FilmCommentMo {
}
