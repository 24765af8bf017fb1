/*
 * Base class for the home screen's child fragments. It holds the presenter the parent assigns
 * through setHost and returns it from getPresenter, and it keeps the attaching activity as a
 * HomeHost. The presenter is dropped in onDestroy and the activity in onDetach, so subclasses must
 * use getPresenter before calling super.onDestroy.
 */
package com.nc.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.common.BaseFragment;

public class BaseHomeChildFragment extends BaseFragment {

    HomeHost homeActivity;
    private HomePresenter host;

    public void setHost(HomePresenter presenter) {
        this.host = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement HomeHost; any other context fails this cast.
        homeActivity = (HomeHost) context;
    }

    public HomePresenter getPresenter() {
        return host;
    }

    @Override
    public void onDestroy() {
        host = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        homeActivity = null;
        super.onDetach();
    }
}
