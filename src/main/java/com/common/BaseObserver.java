package com.common;

import android.util.Log;

import com.core.bean.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observes a bean response: onSuccess when the bean says success, onFailure when it does not
 * (or is missing) and on an error; onFinish after either.
 */
public class BaseObserver<T extends BaseBean> implements Observer<T> {

    private static final String TAG = "BaseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T bean) {
        if (bean != null && bean.success) {
            onSuccess(bean);
        } else {
            onFailure(new Exception(bean != null ? bean.message : "empty response"));
        }
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e instanceof Exception ? (Exception) e : new Exception(e));
        onFinish();
    }

    @Override
    public void onComplete() {
    }

    public void onSuccess(T bean) {
    }

    public void onFailure(Exception e) {
        Log.w(TAG, "request failed: " + e.getMessage());
    }

    public void onFinish() {
    }
}
