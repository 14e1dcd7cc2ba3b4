/*
 * Callback for an index being chosen and a separate readiness signal.
 */
package app.router.binding;

public interface IndexCallback {

    void onSelect(int index);

    void onReady();
}
