/*
 * Stands in for the data-binding runtime (not served) that the bindings in com.nc.user.binding
 * use. Observable and CallbackRegistry come from the served baseLibrary jar.
 */
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Inflates a binding layout. The layout -> binding mapping is the app's own
 * class android.databinding.DataBinderMapperImpl, with
 * {@code public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
 * int layoutId)}, found by reflection.
 */
public final class DataBindingUtil {

    private static Object mapper;
    private static Method getDataBinder;

    private DataBindingUtil() {
    }

    /** The default binding component: none is ever set in this program. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                      boolean attachToParent, DataBindingComponent component) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        try {
            return (T) mapperMethod().invoke(mapper, component, view, layoutId);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized Method mapperMethod() {
        if (getDataBinder == null) {
            try {
                Class<?> type = Class.forName("android.databinding.DataBinderMapperImpl");
                mapper = type.getConstructor().newInstance();
                getDataBinder = type.getMethod("getDataBinder", DataBindingComponent.class, View.class, int.class);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No usable android.databinding.DataBinderMapperImpl", e);
            }
        }
        return getDataBinder;
    }
}
