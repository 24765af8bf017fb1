package com.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * A fragment with a presenter: created in onCreate, so it exists once super.onCreate returns,
 * and released (then cleared) in onDestroy.
 */
public abstract class AbsMvpFragment<P extends BasePresenter> extends Fragment {

    private P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    /**
     * Null before onCreate and after onDestroy.
     */
    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.release();
            presenter = null;
        }
        super.onDestroy();
    }
}
