package router.util;

import android.content.Intent;
import android.os.Bundle;

/**
 * Reads one extra of an intent for the router's injectors.
 */
public final class ExtraUtils {

    private ExtraUtils() {
    }

    /**
     * The extra under key when it is of the given type, otherwise defaultValue.
     */
    public static Object get(Intent intent, String key, Class<?> type, Object defaultValue) {
        Bundle extras = intent.getExtras();
        Object value = extras == null ? null : extras.get(key);
        return type.isInstance(value) ? value : defaultValue;
    }

    /**
     * The extra under key when it is of defaultValue's type, otherwise defaultValue (not null).
     */
    public static Object get(Intent intent, String key, Object defaultValue) {
        return get(intent, key, defaultValue.getClass(), defaultValue);
    }
}
