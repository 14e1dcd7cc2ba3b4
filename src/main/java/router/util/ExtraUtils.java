package router.util;

import android.content.Intent;

/**
 * placeholder: owned by issue 3
 */
public final class ExtraUtils {

    private ExtraUtils() {
    }

    public static Object get(Intent intent, String key, Class<?> type, Object defaultValue) {
        Object value = intent.getExtras() == null ? null : intent.getExtras().get(key);
        return type.isInstance(value) ? value : defaultValue;
    }

    public static Object get(Intent intent, String key, Object defaultValue) {
        return get(intent, key, defaultValue.getClass(), defaultValue);
    }
}
