package com.nc.user.binding;

import android.databinding.ObservableBoolean;
import android.databinding.a.af;
import android.databinding.ab;
import android.databinding.j;
import android.databinding.k;
import android.databinding.n;
import android.databinding.v;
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
import com.ncpocket.calendar.R;

/**
 * 勿动
 *
 */
public class ResetFragmentBinding extends ab implements android.databinding.b.a.a_2.a_3 {

    @Nullable
    private static final b_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the two dividers need ids. Indexes 5 and 6 come after the root at 0 and the four
        // views read from 1 to 4.
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.divider0, 6);
    }

    // views
    @NonNull
    public final AppCompatEditText inputOne;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final AppCompatButton resetButton;
    @NonNull
    public final AppCompatButton nextButton;
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    public final AppCompatEditText inputTwo;
    // variables
    @Nullable
    private com.nc.user.ui.login.viewmodel.g viewModel;
    @Nullable
    private ResetFragment fragment;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener resetClickListener;
    @Nullable
    private final android.view.View.OnClickListener nextClickListener;
    /**
     * Two-way path for inputOne. Its text goes into viewModel.t, the same field written back into
     * inputOne under mask 0x89. With a null view model or a null t the edit is dropped.
     */
    private n inputOneListener = new n(){
        @Override
        public void a() {
            String data = af.a(ResetFragmentBinding.this.inputOne);

            com.nc.user.ui.login.viewmodel.g viewModel = ResetFragmentBinding.this.viewModel;

            if ((((
                    viewModel)
                    != null))) {
                v<String> tFirstText = viewModel.t;

                if ((((
                        tFirstText)
                        != null))) {
                    tFirstText.a((data));
                }
            }
        }
    };
    /**
     * Two-way path for inputTwo into viewModel.s, shown again under mask 0x85. With a null view
     * model or a null s the edit is dropped.
     */
    private n inputTwoListener = new n(){
        @Override
        public void a() {
            String data = af.a(ResetFragmentBinding.this.inputTwo);

            com.nc.user.ui.login.viewmodel.g viewModel = ResetFragmentBinding.this.viewModel;

            if ((((
                    viewModel)
                    != null))) {
                v<String> s = viewModel.s;

                if ((((
                        s)
                        != null))) {
                    s.a((data));
                }
            }
        }
    };

    public ResetFragmentBinding(@NonNull j bindingComponent, @NonNull View root) {
        // 6 equals the local field ids 0 to 5 routed by the change handler below.
        super(bindingComponent, root, 6);
        // 7 must stay above the highest index read, 6 for bottomDivider.
        final Object[] bindings = a(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.inputOne = (AppCompatEditText) bindings[1];
        this.inputOne.setTag(null);
        this.topDivider = (View) bindings[5];
        this.bottomDivider = (View) bindings[6];
        this.resetButton = (AppCompatButton) bindings[4];
        this.resetButton.setTag(null);
        this.nextButton = (AppCompatButton) bindings[2];
        this.nextButton.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.inputTwo = (AppCompatEditText) bindings[3];
        this.inputTwo.setTag(null);
        a(root);
        // listeners
        this.resetClickListener = new android.databinding.b.a.a_2(this, 2);
        this.nextClickListener = new android.databinding.b.a.a_2(this, 1);
        f();
    }
    @Override
    public boolean a(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 11 is the view model and 13 the fragment. Other ids return false.
            if (11 == variableId) {
                setViewModel((com.nc.user.ui.login.viewmodel.g) variable);
            }
            else if (13 == variableId) {
                setFragment((ResetFragment) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable com.nc.user.ui.login.viewmodel.g viewModel) {
        // Index 0 here is the local field id the change handler routes to onChangeViewModel.
        a(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every data mask in e(), so a new view model rereads all five fields.
            dirtyFlags |= 0x1L;
        }
        a(11);
        super.j();
    }
    @Nullable
    public com.nc.user.ui.login.viewmodel.g getViewModel() {
        return viewModel;
    }

    public void setFragment(@Nullable ResetFragment fragment) {
        // No dirty bit is set because e() never reads the fragment.
        this.fragment = fragment;
    }

    @Nullable
    public ResetFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        // Local field id n sets bit 1<<n: 0 is the view model (0x1), 1 is viewModel.u (0x2), 2 is
        // viewModel.s (0x4), 3 is viewModel.t (0x8), 4 is viewModel.c (0x10) and 5 is viewModel.d
        // (0x20). Slots follow the order in e(), not the handler names, so slot 2 holds s and
        // reaches onChangeFirstText.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel(((com.nc.user.ui.login.viewmodel.g) object), fieldId);
        case 1 :
            return onChangeEnabled(((ObservableBoolean) object), fieldId);
        case 2 :
            return onChangeFirstText(((v<String>) object), fieldId);
        case 3 :
            return onChangeSecondText(((v<String>) object), fieldId);
        case 4 :
            return onChangeThirdText(((v<String>) object), fieldId);
        case 5 :
            return onChangeOtherEnabled(((ObservableBoolean) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.nc.user.ui.login.viewmodel.g ViewModel, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Any other id returns false and leaves the flags
        // alone.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstText(v<String> FirstText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondText(v<String> SecondText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdText(v<String> ThirdText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtherEnabled(ObservableBoolean OtherEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * -1 sets every bit, so g() is true until the constructor's f() narrows the flags to 0x80.
     */
    private long dirtyFlags = -1;

    /**
     * 勿动
     *
     * @return true if any fileds dirted, otherwise false
     */
    @Override
    public boolean g() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 勿动
     *
     */
    @Override
    public void f() {
        synchronized (this) {
            // 0x80 is the first-pass bit. It is in every mask, and on its own it attaches the text
            // and click listeners.
            dirtyFlags = 0x80L;
        }
        j();
    }

    /**
     * 勿动
     *
     * do the data binding
     */
    @Override
    protected void e() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock the change handlers use, so a bit set during this
            // pass is kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSFirstTextB = null;
        boolean viewModelOtherEnabledB = false;
        boolean viewModelEnabledB_b_false = false;
        android.databinding.ObservableBoolean viewModelOtherEnabled = null;
        java.lang.String viewModelSecondTextB = null;
        boolean viewModelEnabledB = false;
        java.lang.String viewModelThirdTextB = null;
        com.nc.user.ui.login.viewmodel.g viewModel = this.viewModel;
        android.databinding.ObservableBoolean viewModelEnabled = null;
        android.databinding.v<java.lang.String> viewModelSecondText = null;
        android.databinding.v<java.lang.String> viewModelSFirstText = null;
        android.databinding.v<java.lang.String> viewModelThirdText = null;
        boolean nextButtonEnabled = false;

        // 0xbf is 0x80 plus bits 0x1 to 0x20, so any observed change enters this block.
        if (((dirtyFlags & ((0xbfL)))) != 0) {


            // 0x83 means a first pass, a new view model or a change to u.
            if (((dirtyFlags & ((0x83L)))) != 0) {

                    if (viewModel != null) {
                        viewModelEnabled = viewModel.u;
                    }
                a(1, viewModelEnabled);

                if((viewModelEnabled) != null) {
                    viewModelEnabledB = viewModelEnabled.b();
                }

                    // The inputs and the reset button follow the inverse of u, so u true disables
                    // them. A null view model or null u reads as false and leaves them enabled.
                    viewModelEnabledB_b_false = !viewModelEnabledB;
            }
            // 0x85 covers slot 2, viewModel.s, shown in inputTwo.
            if (((dirtyFlags & ((0x85L)))) != 0) {

                    if (viewModel != null) {
                        viewModelSecondText = viewModel.s;
                    }
                a(2, viewModelSecondText);


                if((viewModelSecondText) != null) {
                    viewModelSecondTextB = viewModelSecondText.b();
                }
            }
            // 0x89 covers slot 3, viewModel.t, shown in inputOne.
            if (((dirtyFlags & ((0x89L)))) != 0) {

                    if (viewModel != null) {
                        viewModelSFirstText = viewModel.t;
                    }
                a(3, viewModelSFirstText);


                if((viewModelSFirstText) != null) {
                    viewModelSFirstTextB = viewModelSFirstText.b();
                }
            }
            // 0x91 covers slot 4, viewModel.c, used as the next button's text.
            if (((dirtyFlags & ((0x91L)))) != 0) {

                    if (viewModel != null) {
                        viewModelThirdText = viewModel.c;
                    }
                a(4, viewModelThirdText);


                if((viewModelThirdText) != null) {
                    viewModelThirdTextB = viewModelThirdText.b();
                }
            }
            // 0xa3 includes 0x2 as well as 0x20 because the next button combines d with u.
            if (((dirtyFlags & ((0xa3L)))) != 0) {

                    if (viewModel != null) {
                        viewModelOtherEnabled = viewModel.d;
                    }
                a(5, viewModelOtherEnabled);

                if((viewModelOtherEnabled) != null) {
                    viewModelOtherEnabledB = viewModelOtherEnabled.b();
                }
                if((dirtyFlags & ((0xa3L))) != 0) {
                    if(viewModelOtherEnabledB) {
                            // 0x200 (d true) and 0x100 (d false) go only into the local copy, so
                            // they never reach the field or g().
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
            if (viewModel != null) {
                viewModelEnabled = viewModel.u;
            }
            a(1, viewModelEnabled);
            // This is needed when only d changed (0x20), because the 0x83 block then skipped
            // reading u. With u null it falls back to the value read above, which is false when
            // that block did not run, giving true.
            viewModelEnabledB_b_false = viewModelEnabled != null ? !viewModelEnabled.b() : !viewModelEnabledB;
        }
        if (((dirtyFlags & ((0xa3L)))) != 0) {
            // Next is enabled when d is true and u is false. If d is false it is disabled whatever
            // u is, and a null d counts as false.
            nextButtonEnabled = viewModelOtherEnabledB ? viewModelEnabledB_b_false : false;
        }
        if (((dirtyFlags & ((0x83L)))) != 0) {

                this.inputOne.setEnabled(viewModelEnabledB_b_false);
                this.resetButton.setEnabled(viewModelEnabledB_b_false);
                this.inputTwo.setEnabled(viewModelEnabledB_b_false);
        }
        if (((dirtyFlags & ((0x89L)))) != 0) {

            af.a(this.inputOne, viewModelSFirstTextB);
        }
        // Listeners are attached only on a pass that carries 0x80, which f() sets, not on every
        // change.
        if (((dirtyFlags & ((0x80L)))) != 0) {

            af.a(this.inputOne, (af.b_2)null, (af.c_2)null, (af.a_2)null, inputOneListener);
            this.resetButton.setOnClickListener(this.resetClickListener);
            this.nextButton.setOnClickListener(this.nextClickListener);
            af.a(this.inputTwo, (af.b_2)null, (af.c_2)null, (af.a_2)null, inputTwoListener);
        }
        if (((dirtyFlags & ((0xa3L)))) != 0) {

            this.nextButton.setEnabled(nextButtonEnabled);
        }
        if (((dirtyFlags & ((0x91L)))) != 0) {

            af.a(this.nextButton, viewModelThirdTextB);
        }
        if (((dirtyFlags & ((0x85L)))) != 0) {

            af.a(this.inputTwo, viewModelSecondTextB);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void a(int sourceId , View callbackArg_0) {
        // sourceId 1 is nextClickListener and 2 is resetClickListener. With no view model the
        // click does nothing, and any other id falls through.
        final int viewModelId = sourceId;
        switch(viewModelId) {
            case 1: {
                com.nc.user.ui.login.viewmodel.g viewModel = this.viewModel;
                if ((((
                        viewModel)
                        != null))) {
                    viewModel.c();
                }
                break;
            }
            case 2: {
                com.nc.user.ui.login.viewmodel.g viewModel = this.viewModel;
                if ((((
                        viewModel)
                        != null))) {
                    viewModel.m();
                }
                break;
            }
        }
    }
    @NonNull
    public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, k.a());
    }
    @NonNull
    public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable j bindingComponent) {
        return (ResetFragmentBinding) k.a(inflater, R.layout.frag_reset,
                parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, k.a());
    }
    @NonNull
    public static ResetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable j bindingComponent) {
        return bind(inflater.inflate(R.layout.frag_reset, null, false), bindingComponent);
    }
    @NonNull
    public static ResetFragmentBinding bind(@NonNull View view) {
        return bind(view, k.a());
    }
    @NonNull
    public static ResetFragmentBinding bind(@NonNull View view, @Nullable j bindingComponent) {
        // A null tag also fails, since equals(null) is false.
        if (!"layout/frag_reset_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResetFragmentBinding(bindingComponent, view);
    }

}
