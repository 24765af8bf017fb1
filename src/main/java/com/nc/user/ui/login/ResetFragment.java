/*
 * Hosts the second forgotten-password step. The phone arrives through the arguments, the view
 * model runs the SMS and reset requests, and on success this fragment asks LoginActivity to return
 * to the form with that phone. A new view model is made for each view and cleared when that view
 * goes away, which stops its requests and countdown.
 */
package com.nc.user.ui.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.nc.user.binding.ResetFragmentBinding;
import com.nc.user.ui.login.viewmodel.ResetViewModel;

/**
 * Forgotten password, step 2: SMS code and new password for the phone of step 1; done, it goes
 * back to the login form.
 */
public class ResetFragment extends BaseFragment implements ResetViewModel.Listener {

    static final String ARG_PHONE = "phone";

    ResetFragmentBinding binding;
    ResetViewModel viewModel;

    public static ResetFragment newInstance(String phone) {
        Bundle args = new Bundle();
        args.putString(ARG_PHONE, phone);
        ResetFragment fragment = new ResetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ResetFragmentBinding.inflate(inflater, container, false);
        // Missing arguments give the view model a null phone instead of failing here.
        viewModel = new ResetViewModel(getArguments() == null ? null : getArguments().getString(ARG_PHONE), this);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        viewModel.clear();
        super.onDestroyView();
    }

    /**
     * The cast requires LoginActivity as the host; showLogin there empties the back stack and the
     * container.
     */
    @Override
    public void onPasswordReset(String phone) {
        ((LoginActivity) getActivity()).showLogin(phone);
    }
}
