package com.common;

/**
 * Holds the view a presenter reports to, from attachView until release.
 */
public class BasePresenter<V> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /**
     * Drops the view; called when the fragment that owns the presenter is destroyed.
     */
    public void release() {
        view = null;
    }
}
