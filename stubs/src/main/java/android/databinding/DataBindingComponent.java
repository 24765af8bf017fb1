/*
 * Stands in for the data-binding runtime (not served) that the bindings in com.nc.user.binding
 * use. Observable and CallbackRegistry come from the served baseLibrary jar.
 */
package android.databinding;

/** The binding component; none is used in this program. */
public interface DataBindingComponent {
}
