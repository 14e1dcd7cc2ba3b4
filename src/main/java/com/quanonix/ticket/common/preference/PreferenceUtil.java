package com.quanonix.ticket.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanonix.ticket.common.util.JsonUtil;

/**
 * The app's settings. Every value is stored as text: a String as it is, any other value as its
 * JSON, so a Double put is read back by getString as its digits ("22.54") and an object comes back
 * through get(context, key, type). Used statically with a Context or through getInstance(context).
 */
public class PreferenceUtil {

    private static final String FILE_NAME = "com.quanonix.ticket.preferences";

    private final SharedPreferences preferences;

    private PreferenceUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtil getInstance(Context context) {
        return new PreferenceUtil(context);
    }

    /** The stored text, or null when the key is not set. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The stored "true"/"false", or defaultValue when the key is not set. */
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = getString(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public static String getString(Context context, String key) {
        return getInstance(context).getString(key);
    }

    public static void putString(Context context, String key, String value) {
        getInstance(context).putString(key, value);
    }

    /** Same as getString(context, key). */
    public static String get(Context context, String key) {
        return getString(context, key);
    }

    /** The stored JSON read as type, or null when the key is not set. */
    public static <T> T get(Context context, String key, Class<T> type) {
        return JsonUtil.fromJson(getString(context, key), type);
    }

    /** Stores a String as it is and any other value as its JSON; null clears the key. */
    public static void put(Context context, String key, Object value) {
        String text = (value == null || value instanceof String) ? (String) value : JsonUtil.toJson(value);
        putString(context, key, text);
    }
}
