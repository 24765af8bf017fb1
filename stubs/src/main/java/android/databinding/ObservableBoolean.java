/*
 * Stands in for the data-binding runtime (not served), under the obfuscated names the generated
 * bindings in com.nc.user.binding use. Observable and CallbackRegistry come from the served
 * baseLibrary jar.
 */
package android.databinding;

/** An observable boolean: a(value) sets it and notifies on change, b() gets it. */
public class ObservableBoolean extends BaseObservable {

    private boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean b() {
        return value;
    }

    public void a(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
