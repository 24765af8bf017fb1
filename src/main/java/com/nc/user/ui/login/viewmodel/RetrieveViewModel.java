package com.nc.user.ui.login.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.common.utils.ToastUtils;
import com.core.api.ApiClient;
import com.core.bean.PhoneExistBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Step 1 of a forgotten password: the phone number, checked with the backend before the reset.
 */
public class RetrieveViewModel extends BaseObservable {

    /** Told when the phone belongs to an account. */
    public interface Listener {
        void onPhoneFound(String phone);
    }

    /** The phone number (two-way with the input). */
    public final ObservableField<String> phone = new ObservableField<String>("");
    /** Busy: the input and the next button are disabled. */
    public final ObservableBoolean busy = new ObservableBoolean();

    private final Listener listener;
    private Disposable request;

    public RetrieveViewModel(Listener listener) {
        this.listener = listener;
    }

    /** Next: checks the phone; an empty or unknown one is told. */
    public void submit() {
        final String phone = this.phone.get() == null ? "" : this.phone.get().trim();
        if (phone.isEmpty()) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (busy.get()) {
            return;
        }
        busy.set(true);
        request = ApiClient.getApiService().checkPhoneExist(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PhoneExistBean>() {
                    @Override
                    public void accept(PhoneExistBean bean) {
                        busy.set(false);
                        if (!bean.success) {
                            ToastUtils.show(TextUtils.isEmpty(bean.message) ? "查询失败" : bean.message);
                        } else if (bean.data) {
                            listener.onPhoneFound(phone);
                        } else {
                            ToastUtils.show("该手机号未注册");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        busy.set(false);
                        ToastUtils.show("网络异常，请稍后再试");
                    }
                });
    }

    /** Drops a running request (the screen is gone). */
    public void clear() {
        if (request != null) {
            request.dispose();
        }
    }
}
