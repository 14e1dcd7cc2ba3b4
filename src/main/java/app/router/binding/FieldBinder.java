/*
 * Keeps two registries of handlers keyed by class name, one for preference-backed fields and one
 * for bundle-backed fields. Save and restore calls go to the handler registered for the context's
 * runtime class. Each call binds the context, and the bundle where there is one, before calling
 * onFieldsReady for restores or onSaved for saves. A null context makes every operation return
 * with no effect, and a missing handler throws RuntimeException. getInstance creates the single
 * instance lazily.
 */
package app.router.binding;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class FieldBinder {

    /**
     * Handlers for preference-backed fields; registering the same class name again replaces the
     * earlier handler.
     */
    private Map<String, BindingHandler> fieldHandlers = new HashMap<>();

    public void registerFieldHandler(String clsName, BindingHandler handler) {
        fieldHandlers.put(clsName, handler);
    }

    private Map<String, BindingHandler> bundleHandlers = new HashMap<>();

    public void registerBundleHandler(String clsName, BindingHandler handler) {
        bundleHandlers.put(clsName, handler);
    }

    /**
     * Public and mutable, so code outside getInstance can replace or clear the shared instance.
     */
    public static FieldBinder instance;

    public static FieldBinder getInstance() {
        if (instance == null) {
            instance = new FieldBinder();
        }
        return instance;
    }

    private FieldBinder() {}

    /**
     * The lookup uses the runtime class name, so a subclass of a registered activity finds no
     * handler and throws.
     */
    public void savePrefs(Context context) throws RuntimeException {
        if (context == null) {
            return;
        }
        String clsName = context.getClass().getName();
        BindingHandler handler = fieldHandlers.get(clsName);
        if (handler == null) {
            throw new RuntimeException("your target field members don't have any @SharePerfs.");
        }
        // bindContext must come before onSaved so the handler knows which object to read from.
        handler.bindContext(context);
        handler.onSaved();
    }

    public void restorePrefs(Context context) throws RuntimeException {
        if (context == null) {
            return;
        }
        String clsName = context.getClass().getName();
        BindingHandler handler = fieldHandlers.get(clsName);
        if (handler == null) {
            throw new RuntimeException("your target field members don't have any @SharePerfs.");
        }
        handler.bindContext(context);
        handler.onFieldsReady();
    }

    public void restoreBundle(Context context, Bundle savedInstanceState) throws RuntimeException {
        if (context == null) {
            return;
        }
        // Without a bundle the preference handler runs first; the bundle handler still follows.
        if (savedInstanceState == null) {
            restorePrefs(context);
        }
        String clsName = context.getClass().getName();
        BindingHandler handler = bundleHandlers.get(clsName);
        if (handler == null) {
            throw new RuntimeException("your target field members don't have any @BundleValue.");
        }
        handler.bindContext(context);
        // If savedInstanceState was null, preferences have already been restored, and the handler
        // still receives bindBundle(null).
        handler.bindBundle(savedInstanceState);
        handler.onFieldsReady();
    }

    public void saveBundle(Context context, Bundle outState) throws RuntimeException {
        if (context == null) {
            return;
        }
        // Mirrors restoreBundle: with a null outState, preferences are saved first and the bundle
        // handler still gets the null bundle.
        if (outState == null) {
            savePrefs(context);
        }
        String clsName = context.getClass().getName();
        BindingHandler handler = bundleHandlers.get(clsName);
        if (handler == null) {
            throw new RuntimeException("your target field members don't have any @BundleValue.");
        }
        handler.bindContext(context);
        handler.bindBundle(outState);
        handler.onSaved();
    }

}
