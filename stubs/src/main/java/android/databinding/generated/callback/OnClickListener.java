/*
 * Stands in for the data-binding runtime (not served) that the bindings in com.nc.user.binding
 * use. Observable and CallbackRegistry come from the served baseLibrary jar.
 */
package android.databinding.generated.callback;

import android.view.View;

/** A click listener that hands the click to the binding with its source id. */
public final class OnClickListener implements View.OnClickListener {

    /** The binding's click dispatch. */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    private final Listener listener;
    private final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}
