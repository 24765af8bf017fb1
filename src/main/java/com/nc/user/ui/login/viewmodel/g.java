package com.nc.user.ui.login.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.v;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.utils.ToastUtils;
import com.core.api.ApiClient;
import com.core.bean.BaseBean;
import com.core.bean.ResetPasswordBean;
import com.core.bean.SendSmsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Step 2 of a forgotten password, for one phone: the SMS code (its button counts down 60 s after
 * sending) and the new password.
 */
public class g extends BaseObservable {

    public static final String CODE_BUTTON_TEXT = "获取验证码";
    private static final int COUNTDOWN_SECONDS = 60;

    /** Told when the password has been reset. */
    public interface Listener {
        void onPasswordReset(String phone);
    }

    /** The SMS code. */
    public final v<String> t = new v<String>("");
    /** The new password. */
    public final v<String> s = new v<String>("");
    /** The code button's text: CODE_BUTTON_TEXT, or the seconds left ("59s"). */
    public final v<String> c = new v<String>(CODE_BUTTON_TEXT);
    /** The code button is enabled (no countdown running). */
    public final ObservableBoolean d = new ObservableBoolean(true);
    /** Busy: the inputs and buttons are disabled. */
    public final ObservableBoolean u = new ObservableBoolean();

    private final String phone;
    private final Listener listener;
    private final CompositeDisposable requests = new CompositeDisposable();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String sessionId;
    private int secondsLeft;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                c.a(secondsLeft + "s");
                handler.postDelayed(this, 1000);
            } else {
                c.a(CODE_BUTTON_TEXT);
                d.a(true);
            }
        }
    };

    public g(String phone, Listener listener) {
        this.phone = phone;
        this.listener = listener;
    }

    /** Sends the SMS code and starts the countdown; keeps the session id the answer gives. */
    public void c() {
        if (!d.b() || u.b()) {
            return;
        }
        u.a(true);
        requests.add(ApiClient.getApiService().sendForgetPasswordSms(phone, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendSmsBean>() {
                    @Override
                    public void accept(SendSmsBean bean) {
                        u.a(false);
                        if (bean.success && bean.data != null) {
                            sessionId = bean.data.sessionUUID;
                            d.a(false);
                            secondsLeft = COUNTDOWN_SECONDS;
                            tick.run();
                            ToastUtils.show("验证码已发送");
                        } else {
                            ToastUtils.show(messageOf(bean, "验证码发送失败"));
                        }
                    }
                }, new Failure()));
    }

    /** Resets the password with the code; empty fields, or no code sent, are told. */
    public void m() {
        String code = t.b() == null ? "" : t.b().trim();
        String password = s.b() == null ? "" : s.b();
        if (code.isEmpty()) {
            ToastUtils.show("请输入验证码");
            return;
        }
        if (password.isEmpty()) {
            ToastUtils.show("请输入新密码");
            return;
        }
        if (sessionId == null) {
            ToastUtils.show("请先获取验证码");
            return;
        }
        if (u.b()) {
            return;
        }
        u.a(true);
        requests.add(ApiClient.getApiService().resetPassword(phone, sessionId, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResetPasswordBean>() {
                    @Override
                    public void accept(ResetPasswordBean bean) {
                        u.a(false);
                        if (bean.success) {
                            ToastUtils.show("密码重置成功，请重新登录");
                            listener.onPasswordReset(phone);
                        } else {
                            ToastUtils.show(messageOf(bean, "密码重置失败"));
                        }
                    }
                }, new Failure()));
    }

    /** Drops running requests and the countdown (the screen is gone). */
    public void clear() {
        requests.clear();
        handler.removeCallbacks(tick);
    }

    private static String messageOf(BaseBean bean, String fallback) {
        return TextUtils.isEmpty(bean.message) ? fallback : bean.message;
    }

    private class Failure implements Consumer<Throwable> {
        @Override
        public void accept(Throwable e) {
            u.a(false);
            ToastUtils.show("网络异常，请稍后再试");
        }
    }
}
