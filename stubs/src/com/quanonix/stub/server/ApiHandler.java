// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

import com.google.gson.JsonObject;

/**
 * Answers one API name. request is the JSON the app sent (API_NAME, VERSION, NEED_LOGIN and the
 * request's fields); data is the server's state, loaded from data.json and changed in memory.
 * The returned object (a JsonElement or any object Gson can write) becomes the answer's "data".
 */
public interface ApiHandler {

    Object handle(JsonObject request, JsonObject data) throws ApiException;
}
