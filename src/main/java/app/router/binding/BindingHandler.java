/*
 * FieldBinder binds a context and bundle here, then triggers loading or saving.
 */
package app.router.binding;

import android.content.Context;
import android.os.Bundle;

public interface BindingHandler {

    void onFieldsReady();

    void onSaved();

    void bindContext(Context context);

    void bindBundle(Bundle bundle);

}
