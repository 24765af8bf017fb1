package com.nc.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.nc.user.ui.login.RetrieveFragment;
import com.nc.user.ui.login.viewmodel.RetrieveViewModel;
import com.pickerview.R;

/**
 * 勿动
 *
 */
public class RetrieveFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Title and divider take indexes 3 and 4, after the root at 0, the input at 1 and the next
        // button at 2.
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(com.ncpocket.calendar.R.id.divider, 4);
    }

    // views
    @NonNull
    public final View divider;
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    private final AppCompatButton nextButton;
    @NonNull
    public final AppCompatEditText input;
    @NonNull
    public final AppCompatTextView title;
    // variables
    @Nullable
    private RetrieveFragment fragment;
    @Nullable
    private RetrieveViewModel viewModel;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener submitClickListener;
    /**
     * Two-way path for input into viewModel.phone, the field shown back in input under mask 0x15.
     * With a null view model or a null phone the edit is dropped.
     */
    private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String data = TextViewBindingAdapter.getTextString(RetrieveFragmentBinding.this.input);

            RetrieveViewModel viewModel = RetrieveFragmentBinding.this.viewModel;

            if (viewModel != null) {
                ObservableField<String> phone = viewModel.phone;

                if (phone != null) {
                    phone.set(data);
                }
            }
        }
    };

    public RetrieveFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 equals the local field ids 0 to 2 in the change handler.
        super(bindingComponent, root, 3);
        // 5 must stay above the highest index read, 4 for the divider.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[4];
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.nextButton = (AppCompatButton) bindings[2];
        this.nextButton.setTag(null);
        this.input = (AppCompatEditText) bindings[1];
        this.input.setTag(null);
        this.title = (AppCompatTextView) bindings[3];
        setRootTag(root);
        // listeners
        this.submitClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the fragment and 14 the view model. Other ids return false.
        if (13 == variableId) {
            setFragment((RetrieveFragment) variable);
        }
        else if (14 == variableId) {
            setViewModel((RetrieveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable RetrieveFragment fragment) {
        // No dirty bit is set because executeBindings() never reads the fragment.
        this.fragment = fragment;
    }

    @Nullable
    public RetrieveFragment getFragment() {
        return fragment;
    }
    public void setViewModel(@Nullable RetrieveViewModel viewModel) {
        // Index 2 is the local field id routed to onChangeViewModel. Bit 0x4 is in both data masks
        // in executeBindings(), so a new model rereads both fields.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public RetrieveViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n sets bit 1<<n: 0 is viewModel.phone (0x1), 1 is viewModel.busy (0x2) and
        // 2 is the view model (0x4).
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelPhone(((ObservableField<String>) object), fieldId);
        case 1 :
            return onChangeViewModelBusy(((ObservableBoolean) object), fieldId);
        case 2 :
            return onChangeViewModel(((RetrieveViewModel) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(ObservableField<String> viewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusy(ObservableBoolean viewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(RetrieveViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * -1 sets every bit, so hasPendingBindings() is true until the constructor's invalidateAll()
     * narrows the flags to 0x10.
     */
    private long dirtyFlags = -1;

    /**
     * 勿动
     *
     * @return true if any fileds dirted, otherwise false
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 勿动
     *
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the first-pass bit. It is in every mask, and on its own it attaches the
            // click and text listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * 勿动
     *
     * do the data binding
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock the change handlers use, so bits set meanwhile
            // wait for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModelBusy = null;
        boolean inputsEnabled = false;
        ObservableField<String> viewModelPhone = null;
        RetrieveViewModel viewModel = this.viewModel;
        boolean viewModelBusyGet = false;
        String viewModelPhoneGet = null;

        // 0x17 is 0x10 plus the three slot bits 0x1, 0x2 and 0x4.
        if (((dirtyFlags & ((0x17L)))) != 0) {


            // 0x16 means a first pass, a new view model or a change to busy. A phone change
            // alone skips it.
            if (((dirtyFlags & ((0x16L)))) != 0) {

                    if (viewModel != null) {
                        viewModelBusy = viewModel.busy;
                    }
                updateRegistration(1, viewModelBusy);


                if (viewModelBusy != null) {
                    viewModelBusyGet = viewModelBusy.get();
                }


                    // The button and the input are enabled while busy is false. A null view
                    // model or null busy counts as false, so both stay enabled.
                    inputsEnabled = !viewModelBusyGet;
            }
            // 0x15 means a first pass, a new view model or a change to viewModel.phone. A null view
            // model leaves the text null.
            if (((dirtyFlags & ((0x15L)))) != 0) {

                    if (viewModel != null) {
                        viewModelPhone = viewModel.phone;
                    }
                updateRegistration(0, viewModelPhone);


                if (viewModelPhone != null) {
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
        }
        if (((dirtyFlags & ((0x10L)))) != 0) {

            this.nextButton.setOnClickListener(this.submitClickListener);
            TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, inputListener);
        }
        if (((dirtyFlags & ((0x16L)))) != 0) {

            this.nextButton.setEnabled(inputsEnabled);
            this.input.setEnabled(inputsEnabled);
        }
        if (((dirtyFlags & ((0x15L)))) != 0) {

            TextViewBindingAdapter.setText(this.input, viewModelPhoneGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not read, so every click goes to submit(). The click is dropped when no view
        // model is set.
        RetrieveViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.submit();
        }
    }
    @NonNull
    public static RetrieveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RetrieveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (RetrieveFragmentBinding) DataBindingUtil.inflate(inflater, com.ncpocket.calendar.R.layout.frag_retrieve,
                parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static RetrieveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RetrieveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ncpocket.calendar.R.layout.frag_retrieve, null, false), bindingComponent);
    }
    @NonNull
    public static RetrieveFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RetrieveFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails, since equals(null) is false.
        if (!"layout/frag_retrieve_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RetrieveFragmentBinding(bindingComponent, view);
    }

}
