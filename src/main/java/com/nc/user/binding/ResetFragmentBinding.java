/*
 * Keeps the reset-password screen in step with a ResetViewModel. Its busy flag, password, code,
 * code-button text and code-button enabled state are observed and written into two edit texts and
 * two buttons. Edits flow back into the model through the two inverse listeners, and clicks reach
 * sendCode or resetPassword. One dirtyFlags bitmask, guarded by this object's lock, is shared by
 * the setters, onFieldChange and invalidateAll, which set bits and request a rebind.
 * executeBindings takes and clears the mask, re-registers the fields it reads and touches only the
 * views whose mask it hits. The 0x80 bit marks a full pass that also attaches listeners.
 */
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
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.nc.user.ui.login.ResetFragment;
import com.nc.user.ui.login.viewmodel.ResetViewModel;
import com.ncpocket.calendar.R;

/**
 * 勿动
 *
 */
public class ResetFragmentBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the two dividers are found by id, in slots 5 and 6; slots 1 to 4 are the tagged
        // views that the constructor reads and clears.
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.divider0, 6);
    }

    // views
    @NonNull
    public final AppCompatEditText codeInput;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final AppCompatButton resetButton;
    @NonNull
    public final AppCompatButton codeButton;
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    public final AppCompatEditText passwordInput;
    // variables
    @Nullable
    private ResetViewModel viewModel;
    @Nullable
    private ResetFragment fragment;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener resetClickListener;
    @Nullable
    private final android.view.View.OnClickListener codeClickListener;
    /**
     * Two-way path for codeInput. Its text goes into viewModel.code, the same field written back
     * into codeInput under mask 0x89. With a null view model or a null code the edit is dropped.
     */
    private InverseBindingListener codeInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String data = TextViewBindingAdapter.getTextString(ResetFragmentBinding.this.codeInput);

            ResetViewModel viewModel = ResetFragmentBinding.this.viewModel;

            if (viewModel != null) {
                ObservableField<String> code = viewModel.code;

                if (code != null) {
                    code.set(data);
                }
            }
        }
    };
    /**
     * Two-way path for passwordInput into viewModel.password, shown again under mask 0x85. With a
     * null view model or a null password the edit is dropped.
     */
    private InverseBindingListener passwordInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String data = TextViewBindingAdapter.getTextString(ResetFragmentBinding.this.passwordInput);

            ResetViewModel viewModel = ResetFragmentBinding.this.viewModel;

            if (viewModel != null) {
                ObservableField<String> password = viewModel.password;

                if (password != null) {
                    password.set(data);
                }
            }
        }
    };

    public ResetFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six local observable fields, ids 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6);
        // Seven slots: 0 is the root scroll view, 1 to 4 are the tagged inputs and buttons, and 5
        // and 6 are the dividers.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.codeInput = (AppCompatEditText) bindings[1];
        this.codeInput.setTag(null);
        this.topDivider = (View) bindings[5];
        this.bottomDivider = (View) bindings[6];
        this.resetButton = (AppCompatButton) bindings[4];
        this.resetButton.setTag(null);
        this.codeButton = (AppCompatButton) bindings[2];
        this.codeButton.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.passwordInput = (AppCompatEditText) bindings[3];
        this.passwordInput.setTag(null);
        // The tags are cleared first, then the root is marked with this binding; the root's old
        // tag is the one bind() checked.
        setRootTag(root);
        // listeners
        this.resetClickListener = new OnClickListener(this, 2);
        this.codeClickListener = new OnClickListener(this, 1);
        // Sets 0x80, so the first executeBindings pass reads every field and attaches the
        // listeners created just above.
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 11 sets the view model and id 13 the fragment; any other id returns false and
            // changes nothing.
            if (11 == variableId) {
                setViewModel((ResetViewModel) variable);
            }
            else if (13 == variableId) {
                setFragment((ResetFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable ResetViewModel viewModel) {
        // Ties local field 0 to the new model, so its change notifications reach
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every data mask in executeBindings(), so a new view model rereads all
            // five fields.
            dirtyFlags |= 0x1L;
        }
        // Sends property id 11, the same id setVariable uses for the view model.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public ResetViewModel getViewModel() {
        return viewModel;
    }

    public void setFragment(@Nullable ResetFragment fragment) {
        // No dirty bit is set because executeBindings() never reads the fragment.
        this.fragment = fragment;
    }

    @Nullable
    public ResetFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id n sets bit 1<<n: 0 is the view model (0x1), 1 is viewModel.busy (0x2), 2
        // is viewModel.password (0x4), 3 is viewModel.code (0x8), 4 is viewModel.codeButtonText
        // (0x10) and 5 is viewModel.codeButtonEnabled (0x20).
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel(((ResetViewModel) object), fieldId);
        case 1 :
            return onChangeViewModelBusy(((ObservableBoolean) object), fieldId);
        case 2 :
            return onChangeViewModelPassword(((ObservableField<String>) object), fieldId);
        case 3 :
            return onChangeViewModelCode(((ObservableField<String>) object), fieldId);
        case 4 :
            return onChangeViewModelCodeButtonText(((ObservableField<String>) object), fieldId);
        case 5 :
            return onChangeViewModelCodeButtonEnabled(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    /**
     * Each handler acts only on fieldId 0, the id an ObservableField or ObservableBoolean reports
     * when its value changes; other ids return false and set no bit.
     */
    private boolean onChangeViewModel(ResetViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the 0x83 and 0xa3 sections, because the two inputs, the reset button and the
     * code button all depend on busy.
     */
    private boolean onChangeViewModelBusy(ObservableBoolean viewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns only the password section, mask 0x85.
     */
    private boolean onChangeViewModelPassword(ObservableField<String> viewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns only the code section, mask 0x89.
     */
    private boolean onChangeViewModelCode(ObservableField<String> viewModelCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns only the code-button text section, mask 0x91.
     */
    private boolean onChangeViewModelCodeButtonText(ObservableField<String> viewModelCodeButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 reruns only the 0xa3 section, the code button's enabled state.
     */
    private boolean onChangeViewModelCodeButtonEnabled(ObservableBoolean viewModelCodeButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * -1 sets every bit, so hasPendingBindings() is true until the constructor's invalidateAll()
     * narrows the flags to 0x80.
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
            // 0x80 is in every mask in executeBindings, so the next pass rereads all five fields
            // and reattaches listeners. Assigning drops any pending bits, but that pass covers
            // them anyway.
            dirtyFlags = 0x80L;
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
        // Snapshot and clear under the lock that the setters and onFieldChange take, so a bit set
        // mid-pass waits in the field for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelCodeGet = null;
        boolean viewModelCodeButtonEnabledGet = false;
        boolean inputsEnabled = false;
        ObservableBoolean viewModelCodeButtonEnabled = null;
        String viewModelPasswordGet = null;
        boolean viewModelBusyGet = false;
        String viewModelCodeButtonTextGet = null;
        ResetViewModel viewModel = this.viewModel;
        ObservableBoolean viewModelBusy = null;
        ObservableField<String> viewModelPassword = null;
        ObservableField<String> viewModelCode = null;
        ObservableField<String> viewModelCodeButtonText = null;
        boolean codeButtonEnabled = false;

        // 0xbf is 0x80 plus the six field bits 0x3f, so any pending change enters this block.
        if (((dirtyFlags & ((0xbfL)))) != 0) {


            // 0x83 means a full pass, a new model or a busy change. A null model or a null busy
            // leaves busy false, so the inputs end up enabled.
            if (((dirtyFlags & ((0x83L)))) != 0) {

                    if (viewModel != null) {
                        viewModelBusy = viewModel.busy;
                    }
                // Registration is redone on each run, so a newly set model gets its own busy field
                // observed as local field 1.
                updateRegistration(1, viewModelBusy);

                if (viewModelBusy != null) {
                    viewModelBusyGet = viewModelBusy.get();
                }

                    inputsEnabled = !viewModelBusyGet;
            }
            // 0x85 covers slot 2, viewModel.password, shown in passwordInput.
            if (((dirtyFlags & ((0x85L)))) != 0) {

                    if (viewModel != null) {
                        viewModelPassword = viewModel.password;
                    }
                updateRegistration(2, viewModelPassword);


                if (viewModelPassword != null) {
                    viewModelPasswordGet = viewModelPassword.get();
                }
            }
            // 0x89 covers slot 3, viewModel.code, shown in codeInput.
            if (((dirtyFlags & ((0x89L)))) != 0) {

                    if (viewModel != null) {
                        viewModelCode = viewModel.code;
                    }
                updateRegistration(3, viewModelCode);


                if (viewModelCode != null) {
                    viewModelCodeGet = viewModelCode.get();
                }
            }
            // 0x91 covers slot 4, viewModel.codeButtonText, used as the next button's text.
            if (((dirtyFlags & ((0x91L)))) != 0) {

                    if (viewModel != null) {
                        viewModelCodeButtonText = viewModel.codeButtonText;
                    }
                updateRegistration(4, viewModelCodeButtonText);


                if (viewModelCodeButtonText != null) {
                    viewModelCodeButtonTextGet = viewModelCodeButtonText.get();
                }
            }
            // 0xa3 adds the busy bit 0x2 to the code-button-enabled bit 0x20, because the button's
            // enabled state combines both.
            if (((dirtyFlags & ((0xa3L)))) != 0) {

                    if (viewModel != null) {
                        viewModelCodeButtonEnabled = viewModel.codeButtonEnabled;
                    }
                updateRegistration(5, viewModelCodeButtonEnabled);

                if (viewModelCodeButtonEnabled != null) {
                    viewModelCodeButtonEnabledGet = viewModelCodeButtonEnabled.get();
                }
                if((dirtyFlags & ((0xa3L))) != 0) {
                    if(viewModelCodeButtonEnabledGet) {
                            // 0x200 (d true) and 0x100 (d false) go only into the local copy, so
                            // they never reach the field or hasPendingBindings().
                            dirtyFlags |= 0x200L;
                    }
                        else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // the next button depends on the enabled state only while the other flag is set
        if (((dirtyFlags & ((0x200L)))) != 0) {
            // Example: only 0x20 is dirty and codeButtonEnabled is true. The 0x83 block was
            // skipped, so inputsEnabled is still false, and this block rereads busy. Busy false
            // then gives inputsEnabled true, and the button is enabled.
            if (viewModel != null) {
                viewModelBusy = viewModel.busy;
            }
            updateRegistration(1, viewModelBusy);
            // A null busy field falls back to the value read earlier, which is false when that
            // block did not run, so the result is true.
            inputsEnabled = viewModelBusy != null ? !viewModelBusy.get() : !viewModelBusyGet;
        }
        if (((dirtyFlags & ((0xa3L)))) != 0) {
            // Example: enabled true with busy false gives true. Enabled false skips the busy
            // reread and gives false whatever busy is.
            codeButtonEnabled = viewModelCodeButtonEnabledGet && inputsEnabled;
        }
        if (((dirtyFlags & ((0x83L)))) != 0) {

                // The code input, the reset button and the password input share one state; the
                // code button is set separately further down.
                this.codeInput.setEnabled(inputsEnabled);
                this.resetButton.setEnabled(inputsEnabled);
                this.passwordInput.setEnabled(inputsEnabled);
        }
        if (((dirtyFlags & ((0x89L)))) != 0) {

            TextViewBindingAdapter.setText(this.codeInput, viewModelCodeGet);
        }
        // Listeners are attached only on a pass that carries 0x80, which invalidateAll() sets, not
        // on every change.
        if (((dirtyFlags & ((0x80L)))) != 0) {

            // Only the text-change slot is filled; the other three callbacks are null. Each edit
            // then copies the text into viewModel.code.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, codeInputListener);
            this.resetButton.setOnClickListener(this.resetClickListener);
            this.codeButton.setOnClickListener(this.codeClickListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputListener);
        }
        if (((dirtyFlags & ((0xa3L)))) != 0) {

            this.codeButton.setEnabled(codeButtonEnabled);
        }
        if (((dirtyFlags & ((0x91L)))) != 0) {

            // The code button's label comes from codeButtonText; a null model or a null field sets
            // null text.
            TextViewBindingAdapter.setText(this.codeButton, viewModelCodeButtonTextGet);
        }
        if (((dirtyFlags & ((0x85L)))) != 0) {

            TextViewBindingAdapter.setText(this.passwordInput, viewModelPasswordGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId 1 is codeClickListener and 2 is resetClickListener. With no view model the
        // click does nothing, and any other id falls through.
        switch (sourceId) {
            case 1: {
                ResetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.sendCode();
                }
                break;
            }
            case 2: {
                ResetViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.resetPassword();
                }
                break;
            }
        }
    }
    @NonNull
    public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (ResetFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.frag_reset,
                parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then bind() checks the root tag before constructing.
        return bind(inflater.inflate(R.layout.frag_reset, null, false), bindingComponent);
    }
    @NonNull
    public static ResetFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ResetFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from frag_reset carries layout/frag_reset_0; any other tag, or a null
        // one, throws.
        if (!"layout/frag_reset_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResetFragmentBinding(bindingComponent, view);
    }

}
