package com.quanonix.ticket.biz.model;

/**
 * One comment on a film. No caller reads its fields yet.
 */
public class FilmCommentMo {
}
