/*
 * Route destination: attach an activity, then build its launch Intent.
 */
package app.router.binding;

import android.app.Activity;
import android.content.Intent;

public interface RouteTarget{

    Intent toIntent();

    void attach(Activity activity);

}
