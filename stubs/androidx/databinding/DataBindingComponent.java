// Stand-in for the Android data-binding runtime (not served on Maven Central).
package androidx.databinding;

/**
 * Holder for binding adapters. The app declares none, so it is empty; bindings only pass it on.
 */
public interface DataBindingComponent {
}
