/*
 * Stands in for the data-binding runtime (not served), under the obfuscated names the generated
 * bindings in com.nc.user.binding use. Observable and CallbackRegistry come from the served
 * baseLibrary jar.
 */
package android.databinding.b.a;

import android.view.View;

/** A click listener that hands the click to the binding with its source id. */
public final class a_2 implements View.OnClickListener {

    /** The binding's click dispatch; keep it free of member types (see the bindings' b_2). */
    public interface a_3 {
        void a(int sourceId, View view);
    }

    private final a_3 listener;
    private final int sourceId;

    public a_2(a_3 listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.a(sourceId, view);
    }
}
