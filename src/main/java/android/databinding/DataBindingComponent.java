package android.databinding;

/**
 * The app's binding component. Every binding adapter the app uses is static, so it needs no
 * adapter getters.
 */
public interface DataBindingComponent {
}
