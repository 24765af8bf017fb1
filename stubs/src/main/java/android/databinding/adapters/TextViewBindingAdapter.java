/*
 * Stands in for the data-binding runtime (not served) that the bindings in com.nc.user.binding
 * use. Observable and CallbackRegistry come from the served baseLibrary jar.
 */
package android.databinding.adapters;

import android.databinding.InverseBindingListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** Text binding adapters. */
public final class TextViewBindingAdapter {

    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }

    /** The watcher each view got from setTextWatcher, held weakly: the view itself keeps it. */
    private static final Map<TextView, WeakReference<TextWatcher>> WATCHERS =
            new WeakHashMap<TextView, WeakReference<TextWatcher>>();

    private TextViewBindingAdapter() {
    }

    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /** Sets the text only when its contents differ, so two-way binding does not loop. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (TextUtils.isEmpty(text) ? TextUtils.isEmpty(old) : TextUtils.equals(text.toString(), old.toString())) {
            return;
        }
        view.setText(text);
    }

    /** Replaces the watcher this method last added to the view with one calling these listeners. */
    public static void setTextWatcher(TextView view, final BeforeTextChanged before, final OnTextChanged on,
                                      final AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                if (before != null) {
                    before.beforeTextChanged(s, start, count, afterCount);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                if (on != null) {
                    on.onTextChanged(s, start, beforeCount, count);
                }
                if (textAttrChanged != null) {
                    textAttrChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (after != null) {
                    after.afterTextChanged(s);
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
