/*
 * Holds the state the reset layout binds to and runs both requests on the io scheduler, with
 * results delivered on the main thread. sendCode stores the server's session id and starts a
 * countdown driven by a main-looper Handler. resetPassword refuses to run without that id, so a
 * code must be sent first. busy guards both requests against double taps and is cleared on any
 * answer or error. clear must be called when the view goes away, to drop the requests and the
 * pending tick.
 */
package com.nc.user.ui.login.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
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
public class ResetViewModel extends BaseObservable {

    public static final String CODE_BUTTON_TEXT = "获取验证码";
    /**
     * The number of seconds before the code button can be used again.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    /** Told when the password has been reset. */
    public interface Listener {
        void onPasswordReset(String phone);
    }

    /** The SMS code. */
    public final ObservableField<String> code = new ObservableField<String>("");
    /** The new password. */
    public final ObservableField<String> password = new ObservableField<String>("");
    /** The code button's text: CODE_BUTTON_TEXT, or the seconds left ("59s"). */
    public final ObservableField<String> codeButtonText = new ObservableField<String>(CODE_BUTTON_TEXT);
    /** The code button is enabled (no countdown running). */
    public final ObservableBoolean codeButtonEnabled = new ObservableBoolean(true);
    /** Busy: the inputs and buttons are disabled. */
    public final ObservableBoolean busy = new ObservableBoolean();

    private final String phone;
    private final Listener listener;
    private final CompositeDisposable requests = new CompositeDisposable();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until a send succeeds; each later successful send replaces it.
     */
    private String sessionId;
    private int secondsLeft;
    /**
     * Each run takes one second off. sendCode calls it once directly, so 60 becomes 59 and "59s"
     * shows at once. It then posts itself each second until the count reaches 0, which restores
     * the text and enables the button. That makes 59 delayed posts.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                codeButtonText.set(secondsLeft + "s");
                handler.postDelayed(this, 1000);
            } else {
                codeButtonText.set(CODE_BUTTON_TEXT);
                codeButtonEnabled.set(true);
            }
        }
    };

    public ResetViewModel(String phone, Listener listener) {
        this.phone = phone;
        this.listener = listener;
    }

    /** Sends the SMS code and starts the countdown; keeps the session id the answer gives. */
    public void sendCode() {
        // A tap does nothing while a countdown runs or a request is in flight.
        if (!codeButtonEnabled.get() || busy.get()) {
            return;
        }
        busy.set(true);
        requests.add(ApiClient.getApiService().sendForgetPasswordSms(phone, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SendSmsBean>() {
                    @Override
                    public void accept(SendSmsBean bean) {
                        busy.set(false);
                        if (bean.success && bean.data != null) {
                            sessionId = bean.data.sessionUUID;
                            codeButtonEnabled.set(false);
                            secondsLeft = COUNTDOWN_SECONDS;
                            // This first tick runs synchronously on the main thread, where
                            // observeOn delivers the answer.
                            tick.run();
                            ToastUtils.show("验证码已发送");
                        } else {
                            ToastUtils.show(messageOf(bean, "验证码发送失败"));
                        }
                    }
                }, new Failure()));
    }

    /** Resets the password with the code; empty fields, or no code sent, are told. */
    public void resetPassword() {
        // The checks run in order: empty code, empty password, no session, then busy. The first
        // failing check ends the call, so a tap while busy with empty fields still shows a toast.
        // Only the code is trimmed.
        String code = this.code.get() == null ? "" : this.code.get().trim();
        String password = this.password.get() == null ? "" : this.password.get();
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
        if (busy.get()) {
            return;
        }
        busy.set(true);
        requests.add(ApiClient.getApiService().resetPassword(phone, sessionId, code, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResetPasswordBean>() {
                    @Override
                    public void accept(ResetPasswordBean bean) {
                        busy.set(false);
                        if (bean.success) {
                            ToastUtils.show("密码重置成功，请重新登录");
                            // busy is cleared before the listener runs; in the login flow the
                            // listener removes this screen.
                            listener.onPasswordReset(phone);
                        } else {
                            ToastUtils.show(messageOf(bean, "密码重置失败"));
                        }
                    }
                }, new Failure()));
    }

    /** Drops running requests and the countdown (the screen is gone). */
    public void clear() {
        // clear, not dispose, keeps the composite usable. removeCallbacks stops the countdown,
        // which would otherwise keep posting ticks.
        requests.clear();
        handler.removeCallbacks(tick);
    }

    private static String messageOf(BaseBean bean, String fallback) {
        // Used by both answers through BaseBean: the server's message if there is one, otherwise
        // the given fallback.
        return TextUtils.isEmpty(bean.message) ? fallback : bean.message;
    }

    /**
     * One error handler for both requests: it frees busy and shows a network message, and it never
     * starts or touches the countdown.
     */
    private class Failure implements Consumer<Throwable> {
        @Override
        public void accept(Throwable e) {
            busy.set(false);
            ToastUtils.show("网络异常，请稍后再试");
        }
    }
}
