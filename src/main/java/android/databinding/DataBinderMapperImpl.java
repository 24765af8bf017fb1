package android.databinding;

import android.view.View;

import com.nc.user.binding.RegisterSuccessFragmentBinding;
import com.nc.user.binding.ResetFragmentBinding;
import com.nc.user.binding.RetrieveFragmentBinding;
import com.ncpocket.calendar.R;

/**
 * The app's layout -> binding mapping, as the data-binding compiler would generate it; the
 * runtime's DataBindingUtil.inflate(...) finds it by name.
 */
public class DataBinderMapperImpl {

    /** The binding of a binding layout's inflated root, or null for any other layout. */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.frag_reset) {
            return ResetFragmentBinding.bind(view, component);
        }
        if (layoutId == R.layout.frag_retrieve) {
            return RetrieveFragmentBinding.bind(view, component);
        }
        if (layoutId == R.layout.frag_register_success) {
            return RegisterSuccessFragmentBinding.bind(view, component);
        }
        return null;
    }
}
