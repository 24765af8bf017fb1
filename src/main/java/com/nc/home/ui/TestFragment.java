/*
 * Sets up the quick-test page in three steps. The presenter is built with a fresh model and user
 * register from the fragment's context. It is attached to this fragment on create. The list
 * fragment is added once the layout view exists.
 */
package com.nc.home.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.AbsMvpFragment;
import com.common.app.UserInfoRegister;
import com.common.utils.FragmentUtils;
import com.nc.home.R;

/**
 * The quick-test page: holds the presenter and hosts the list (QuickTestChildFragment) in its
 * child fragment manager, where the list finds it as its parent.
 */
public class TestFragment extends AbsMvpFragment<QuickTestPresenter> {

    @Override
    protected QuickTestPresenter createPresenter() {
        return new QuickTestPresenter(new BaseHomeModel(getContext()), new UserInfoRegister(getContext()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // QuickTestPresenter.addClick does nothing while getView or its activity is null, so the
        // presenter is attached here, before any click can arrive.
        getPresenter().attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quick_test, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after fragment_quick_test is inflated, so the quick_test_list container exists
        // to receive the list.
        FragmentUtils.addFragment(getChildFragmentManager(), QuickTestChildFragment.class, R.id.quick_test_list);
    }
}
