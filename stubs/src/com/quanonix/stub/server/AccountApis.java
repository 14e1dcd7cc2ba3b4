// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

import java.util.Map;

/**
 * The signed-in account ("account" in data.json). Signing in is not rebuilt: the server has one
 * account, and every request is answered for it.
 */
final class AccountApis {

    private AccountApis() {
    }

    static void register(Map<String, ApiHandler> handlers) {
        handlers.put("ykse.user.getUserInfo", (request, data) -> data.getAsJsonObject("account"));
    }
}
