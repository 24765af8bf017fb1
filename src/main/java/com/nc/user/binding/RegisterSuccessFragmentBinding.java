/*
 * Binds the register-success layout to this class: the constructor pulls the root scroll view and
 * four views out of the slot array that mapBindings fills, marks the root with this binding and
 * schedules a first pass. No view in the layout takes data. The fragment variable is only stored,
 * onFieldChange observes nothing, and executeBindings just clears the flags. The static inflate
 * and bind methods are the entry points, and the bind overloads check the root's layout tag before
 * constructing.
 */
package com.nc.user.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.nc.user.ui.login.RegisterSuccessFragment;
import com.pickerview.R;

/**
 * 勿动
 *
 */
public class RegisterSuccessFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns, and the constructor reads
     * those same indexes; for example, icon comes from slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(com.ncpocket.calendar.R.id.improve, 3);
        sViewsWithIds.put(com.ncpocket.calendar.R.id.back, 4);
    }

    // views
    @NonNull
    public final AppCompatButton backButton;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final AppCompatButton improveButton;
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    public final AppCompatTextView title;
    // variables
    @Nullable
    private RegisterSuccessFragment fragment;

    public RegisterSuccessFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of local observable fields, which is why onFieldChange has nothing to
        // route.
        super(bindingComponent, root, 0);
        // Five slots: slot 0 holds the root, and slots 1 to 4 are filled from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backButton = (AppCompatButton) bindings[4];

        this.icon = (AppCompatImageView) bindings[2];

        this.improveButton = (AppCompatButton) bindings[3];

        this.scrollRoot = (ScrollView) bindings[0];
        // Clears the layout tag that bind() checked, before setRootTag marks the root with this
        // binding.
        this.scrollRoot.setTag(null);

        this.title = (AppCompatTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is accepted; any other id returns false and leaves the fragment unchanged.
        if (13 == variableId) {
            setFragment((RegisterSuccessFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No dirty bit is set here because executeBindings() never reads the fragment, so a new value
     * needs no rebind.
     */
    public void setFragment(@Nullable RegisterSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public RegisterSuccessFragment getFragment() {
        return fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change is handled here and the result is always false.
        return false;
    }

    /**
     * Starts at -1, every bit set, so hasPendingBindings() reports pending work until
     * invalidateAll() in the constructor narrows it.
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
            // Assigns rather than ORs. 0x2 is the only bit this class sets, and executeBindings()
            // clears it without testing any bit, since no view here takes data.
            dirtyFlags = 0x2L;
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
        // Snapshot and clear under the same lock invalidateAll() uses, so a bit set during this
        // pass stays in the field for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static RegisterSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default binding component. The four-argument overload hands the layout to
        // DataBindingUtil and casts the binding it returns.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return (RegisterSuccessFragmentBinding) DataBindingUtil.inflate(inflater, com.ncpocket.calendar.R.layout.frag_register_success,
                parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static RegisterSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind(), so the tag check
        // applies.
        return bind(inflater.inflate(com.ncpocket.calendar.R.layout.frag_register_success, null, false), bindingComponent);
    }
    @NonNull
    public static RegisterSuccessFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RegisterSuccessFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root inflated from frag_register_success carries the tag
        // layout/frag_register_success_0. Any other view throws, including one with a null tag.
        if (!"layout/frag_register_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RegisterSuccessFragmentBinding(bindingComponent, view);
    }

}
