package androidx.databinding;

/**
 * Stand-in for androidx.databinding's DataBindingComponent (databinding-runtime is not served).
 * The app declares no binding adapters that need a component, so it has no members.
 */
public interface DataBindingComponent {
}
