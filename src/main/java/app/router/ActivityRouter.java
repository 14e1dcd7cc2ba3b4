/*
 * Routes from one activity to another. A Navigator made from the sending activity registers a
 * RouteTarget under the destination's fully qualified class name and returns that destination's
 * builder. buildIntent later looks the target up by the given activity's class name, attaches the
 * activity and asks the target for the Intent. Preference and bundle save and restore calls are
 * passed to the shared FieldBinder. The target map is static, so registrations from every
 * Navigator stay for the life of the process.
 */
package app.router;

import app.router.binding.FieldBinder;
import app.router.binding.RouteTarget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quanonix.ticket.app.ui.activity.NewMainIntentBuilder;
import com.quanonix.ticket.app.ui.activity.NewMainPushTypeInjector;
import com.quanonix.ticket.app.ui.activity.SelectCityActivityHelper;
import com.quanonix.ticket.app.ui.activity.SelectCityIntentBuilder;

import java.util.HashMap;
import java.util.Map;

public final class ActivityRouter {

    /**
     * Obtained once when the class loads; all four static save and restore methods delegate to
     * this single instance.
     */
    private static FieldBinder binder = FieldBinder.getInstance();


    /**
     * Keyed by fully qualified class name; put replaces any earlier target under the same key, so
     * each navigateTo call installs a fresh target.
     */
    private static Map<String, RouteTarget> targets = new HashMap<>();

    public static Navigator from(Activity sender) {
        return new Navigator(sender);
    }

    public static final class Navigator {

        private final Activity activity;

        public Navigator(Activity activity) {
            this.activity = activity;
        }

        /**
         * The map field is static and not final, so it is recreated here if it has been set to
         * null.
         */
        private void ensureTargetMap() {
            if (targets == null) {
                targets = new HashMap<>();
            }
        }

        /**
         * The injector is registered before the builder is returned, so a later buildIntent lookup
         * for the main activity's class name can find it.
         */
        public NewMainIntentBuilder navigateToMain() {
            ensureTargetMap();
            targets.put("com.quanonix.ticket.app.ui.activity.NewMainActivity", new NewMainPushTypeInjector());
            return new NewMainIntentBuilder(activity);
        }

        /**
         * Same pattern as navigateToMain, keyed by the select-city activity's class name.
         */
        public SelectCityIntentBuilder navigateToSelectCity() {
            ensureTargetMap();
            targets.put("com.quanonix.ticket.app.ui.activity.SelectCityActivity", new SelectCityActivityHelper());
            return new SelectCityIntentBuilder(activity);
        }

    }

    /**
     * Fails with IllegalArgumentException when no navigateTo call has registered the activity's
     * class name.
     */
    public static Intent buildIntent(Activity activity) throws RuntimeException {
        return findTarget(activity).toIntent();
    }

    // Looks up the target registered for the activity's class and attaches the activity to it.
    private static RouteTarget findTarget(Activity activity) throws RuntimeException {
        RouteTarget target = targets.get(activity.getClass().getName());
        if (target == null) {
            throw new IllegalArgumentException("your target activity haven't been started.");
        }
        target.attach(activity);
        return target;
    }

    public static void restorePrefs(Context context) {
        binder.restorePrefs(context);
    }

    public static void savePrefs(Context context) {
        binder.savePrefs(context);
    }

    /**
     * With a null savedInstanceState, FieldBinder also restores preferences before the bundle
     * handler runs.
     */
    public static void restoreBundle(Context context, Bundle savedInstanceState) {
        binder.restoreBundle(context, savedInstanceState);
    }

    public static void saveBundle(Context context, Bundle outState) {
        binder.saveBundle(context, outState);
    }
}
