/*
 * Stands in for the data-binding runtime (not served), under the obfuscated names the generated
 * bindings in com.nc.user.binding use. Observable and CallbackRegistry come from the served
 * baseLibrary jar.
 */
package android.databinding.a;

import android.databinding.n;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** Text binding adapters (TextViewBindingAdapter). */
public final class af {

    /** beforeTextChanged */
    public interface b_2 {
        void a(CharSequence s, int start, int count, int after);
    }

    /** onTextChanged */
    public interface c_2 {
        void a(CharSequence s, int start, int before, int count);
    }

    /** afterTextChanged */
    public interface a_2 {
        void a(Editable s);
    }

    /** The watcher each view got from a(view, ...), held weakly: the view itself keeps it. */
    private static final Map<TextView, WeakReference<TextWatcher>> WATCHERS =
            new WeakHashMap<TextView, WeakReference<TextWatcher>>();

    private af() {
    }

    public static String a(TextView view) {
        return view.getText().toString();
    }

    /** Sets the text only when its contents differ, so two-way binding does not loop. */
    public static void a(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (TextUtils.isEmpty(text) ? TextUtils.isEmpty(old) : TextUtils.equals(text.toString(), old.toString())) {
            return;
        }
        view.setText(text);
    }

    /** Replaces the watcher this method last added to the view with one calling these listeners. */
    public static void a(TextView view, final b_2 before, final c_2 on, final a_2 after,
                         final n textAttrChanged) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                if (before != null) {
                    before.a(s, start, count, afterCount);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                if (on != null) {
                    on.a(s, start, beforeCount, count);
                }
                if (textAttrChanged != null) {
                    textAttrChanged.a();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (after != null) {
                    after.a(s);
                }
            }
        };
        WeakReference<TextWatcher> old;
        synchronized (WATCHERS) {
            old = WATCHERS.put(view, new WeakReference<TextWatcher>(watcher));
        }
        TextWatcher previous = old != null ? old.get() : null;
        if (previous != null) {
            view.removeTextChangedListener(previous);
        }
        view.addTextChangedListener(watcher);
    }
}
