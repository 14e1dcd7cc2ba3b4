package com.quanonix.ticket.common.shawshank;

/**
 * Base of the gateway requests. Each subclass declares its own instance fields API_NAME, VERSION
 * and NEED_LOGIN next to its request fields, and the whole object is sent as JSON; so this class
 * declares no fields of its own (a second API_NAME here would clash in the JSON).
 */
public class BaseRequest {
}
