package android.databinding;

/**
 * The component handed to every binding of this app. The app's binding adapters are all static,
 * so it declares no getters and the value passed around may be null.
 */
public interface DataBindingComponent {
}
