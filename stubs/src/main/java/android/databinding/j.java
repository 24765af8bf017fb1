/*
 * Stands in for the data-binding runtime (not served), under the obfuscated names the generated
 * bindings in com.nc.user.binding use. Observable and CallbackRegistry come from the served
 * baseLibrary jar.
 */
package android.databinding;

/** The binding component (DataBindingComponent); none is used in this program. */
public interface j {
}
