package androidx.databinding;

/**
 * The data-binding compiler's per-app component: the app's layouts use no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
