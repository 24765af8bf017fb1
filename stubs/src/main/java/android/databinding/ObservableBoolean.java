/*
 * Stands in for the data-binding runtime (not served) that the bindings in com.nc.user.binding
 * use. Observable and CallbackRegistry come from the served baseLibrary jar.
 */
package android.databinding;

/** An observable boolean: set(value) notifies on change. */
public class ObservableBoolean extends BaseObservable {

    private boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
