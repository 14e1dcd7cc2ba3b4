package com.quanonix.ticket.biz.model;

/**
 * Base of the models parsed from the server's JSON answers. Subclasses add Serializable themselves.
 */
public class BaseMo {
}
