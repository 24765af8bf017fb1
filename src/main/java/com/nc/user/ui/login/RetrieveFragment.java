/*
 * Hosts the first forgotten-password step. The view model checks the phone with the backend, and
 * for a registered phone this fragment puts ResetFragment over the form on the back stack, so Back
 * returns here.
 */
package com.nc.user.ui.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.nc.user.binding.RetrieveFragmentBinding;
import com.nc.user.ui.login.viewmodel.RetrieveViewModel;

/**
 * Forgotten password, step 1: the phone number; a known one moves on to {@link ResetFragment}.
 */
public class RetrieveFragment extends BaseFragment implements RetrieveViewModel.Listener {

    RetrieveFragmentBinding binding;
    private RetrieveViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = RetrieveFragmentBinding.inflate(inflater, container, false);
        viewModel = new RetrieveViewModel(this);
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /**
     * Clearing disposes a pending check, so its callback cannot reach a fragment whose view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        viewModel.clear();
        super.onDestroyView();
    }

    @Override
    public void onPhoneFound(String phone) {
        ((LoginActivity) getActivity()).showFragment(ResetFragment.newInstance(phone), true);
    }
}
