/*
 * Stands in for the data-binding runtime (not served) that the bindings in com.nc.user.binding
 * use. Observable and CallbackRegistry come from the served baseLibrary jar.
 */
package android.databinding;

/** Told when a two-way bound view's value changes. */
public interface InverseBindingListener {
    void onChange();
}
