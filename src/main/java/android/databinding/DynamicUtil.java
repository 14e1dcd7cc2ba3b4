package android.databinding;

import android.view.View;

/**
 * Resource look-ups for the binding classes.
 */
public class DynamicUtil {

    /**
     * The colour of resource {@code resourceId}, resolved with the view's context.
     */
    public static int getColorFromResource(View root, int resourceId) {
        return ViewDataBinding.getColorFromResource(root, resourceId);
    }
}
