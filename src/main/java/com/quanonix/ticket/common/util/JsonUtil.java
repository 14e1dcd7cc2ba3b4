package com.quanonix.ticket.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON with Gson: request fields, intent extras and stored preferences.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Parses json as type (a Class or a TypeToken's type); null for null json.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
