/*
 * Stands in for the data-binding runtime (not served), under the obfuscated names the generated
 * bindings in com.nc.user.binding use. Observable and CallbackRegistry come from the served
 * baseLibrary jar.
 */
package android.databinding;

/** An observable value (ObservableField): a(value) sets it and notifies on change, b() gets it. */
public class v<T> extends BaseObservable {

    private T value;

    public v() {
    }

    public v(T value) {
        this.value = value;
    }

    public T b() {
        return value;
    }

    public void a(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
