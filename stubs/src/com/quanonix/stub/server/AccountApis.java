// Part of the ticket server stand-in: a small working replacement for the app's back end.
package com.quanonix.stub.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The signed-in account ("account" in data.json). Signing in is not rebuilt: the server has one
 * account, and every request is answered for it. Its password stays on the server; changes are
 * kept in memory.
 */
final class AccountApis {

    /** Error code of a refused account change (wrong old password, missing value). */
    static final int CODE_REFUSED = 1001;

    /** The profile fields of ykse.user.updateUserInfo; the ones sent replace the account's. */
    private static final String[] PROFILE_FIELDS = {"nickname", "avatar", "gender", "birthday", "email", "signature"};

    private AccountApis() {
    }

    static void register(Map<String, ApiHandler> handlers) {
        handlers.put("ykse.user.getUserInfo", (request, data) -> {
            JsonObject account = data.getAsJsonObject("account").deepCopy();
            account.remove("password");
            return account;
        });
        handlers.put("ykse.user.updateUserInfo", (request, data) -> {
            JsonObject account = data.getAsJsonObject("account");
            for (String field : PROFILE_FIELDS) {
                if (request.has(field) && !request.get(field).isJsonNull()) {
                    account.add(field, request.get(field));
                }
            }
            return new JsonObject();
        });
        handlers.put("ykse.user.modifyPassword", (request, data) -> {
            JsonObject account = data.getAsJsonObject("account");
            if (!account.get("password").getAsString().equals(text(request, "oldPassword"))) {
                throw new ApiException(CODE_REFUSED, "原密码错误");
            }
            String newPassword = text(request, "newPassword");
            if (newPassword.isEmpty()) {
                throw new ApiException(CODE_REFUSED, "请输入新密码");
            }
            account.addProperty("password", newPassword);
            return new JsonObject();
        });
        handlers.put("ykse.user.bindMobile", (request, data) -> {
            // No SMS here: any non-empty verification code is taken.
            String mobile = text(request, "mobile");
            if (mobile.isEmpty() || text(request, "code").isEmpty()) {
                throw new ApiException(CODE_REFUSED, "请输入手机号和验证码");
            }
            JsonObject account = data.getAsJsonObject("account");
            account.addProperty("mobile", mobile);
            account.addProperty("mobileCountryCode", text(request, "mobileCountryCode"));
            return new JsonObject();
        });
    }

    /** The request's text field, "" when absent. */
    private static String text(JsonObject request, String field) {
        return request.has(field) && !request.get(field).isJsonNull() ? request.get(field).getAsString() : "";
    }
}
