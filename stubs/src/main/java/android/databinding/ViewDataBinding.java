/*
 * Stands in for the data-binding runtime (not served) that the bindings in com.nc.user.binding
 * use. Observable and CallbackRegistry come from the served baseLibrary jar.
 */
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * Base of the generated bindings: maps the layout's views, watches the
 * observables the binding registers per local field slot, and reruns executeBindings() once on the main looper
 * after changes.
 */
public abstract class ViewDataBinding {

    /** Included layouts; the bindings here have none. */
    public static class IncludedLayouts {
    }

    private final View root;
    private final Slot[] slots;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean rebindPending;
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            executePendingBindings();
        }
    };

    /** Must not call back into the subclass: its fields are not set yet. */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.slots = new Slot[localFieldCount];
    }

    /**
     * Fills the views into an array: a root tagged "layout..." at the number after its last '_',
     * a view tagged "binding_N" at N, other views at their id's index in viewsWithIds.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes,
                                          SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapViews(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapViews(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        int index = -1;
        Object tag = view.getTag();
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    /** Marks the root as this binding's (its layout tag has just been cleared). */
    protected void setRootTag(View root) {
        root.setTag(this);
    }

    public View getRoot() {
        return root;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /** True if the change needs a rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Nothing observes a binding itself in this program. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /** Schedules one rebind on the main looper; calls before it runs share it. */
    protected void requestRebind() {
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        mainHandler.post(rebind);
    }

    /** Runs the pending bindings now, on the calling (main) thread. */
    public void executePendingBindings() {
        synchronized (this) {
            rebindPending = false;
        }
        mainHandler.removeCallbacks(rebind);
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /**
     * Watches the observable in a local field slot: null stops watching, the
     * same observable again changes nothing. Returns whether the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        Slot slot = slots[localFieldId];
        if (slot != null && slot.target == observable) {
            return false;
        }
        if (slot != null) {
            slot.target.removeOnPropertyChangedCallback(slot);
            slots[localFieldId] = null;
        }
        if (observable == null) {
            return slot != null;
        }
        slot = new Slot(this, localFieldId, observable);
        slots[localFieldId] = slot;
        observable.addOnPropertyChangedCallback(slot);
        return true;
    }

    private static final class Slot extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;
        private final int localFieldId;
        final Observable target;

        Slot(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<ViewDataBinding>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                sender.removeOnPropertyChangedCallback(this);
            } else if (owner.onFieldChange(localFieldId, sender, fieldId)) {
                owner.requestRebind();
            }
        }
    }
}
