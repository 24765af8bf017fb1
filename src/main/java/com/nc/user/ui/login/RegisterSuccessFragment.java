/*
 * Inflates the after-registration page through data binding and wires its two buttons. One opens
 * the edit-info screen with the stored profile; the other acts as the Back key.
 */
package com.nc.user.ui.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.common.Navigator;
import com.common.app.UserInfoRegister;
import com.nc.user.binding.RegisterSuccessFragmentBinding;

/**
 * After registering: improve the profile (edit info) or go back.
 */
public class RegisterSuccessFragment extends BaseFragment {

    static final int REQUEST_EDIT_INFO = 1;

    RegisterSuccessFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = RegisterSuccessFragmentBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.improveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profile is read from UserInfoRegister at each click, not held by the
                // fragment, so it reflects whatever is stored at that moment.
                Navigator.startEditInfo(getActivity(), REQUEST_EDIT_INFO,
                        new UserInfoRegister(getContext()).getProfile());
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LoginActivity adds this page without back stack, so Back here finishes that
                // activity rather than returning to the form.
                getActivity().onBackPressed();
            }
        });
        return binding.getRoot();
    }
}
