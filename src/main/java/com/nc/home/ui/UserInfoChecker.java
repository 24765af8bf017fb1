package com.nc.home.ui;

import android.app.Activity;

import com.common.BaseObserver;
import com.common.Navigator;
import com.common.app.UserInfoRegister;
import com.common.utils.ToastUtils;
import com.core.bean.CheckUserInfo;

import io.reactivex.disposables.Disposable;

/**
 * Makes sure the user is logged in and known before an action that needs the user: a saved
 * profile is used as it is, a missing one is fetched with the token and saved; without a login,
 * or when the token's user can't be fetched, the login screen opens instead.
 */
public class UserInfoChecker {

    public interface Callback {
        void onUserInfoLoaded(CheckUserInfo.Data.UserInfo userInfo);
    }

    static final int REQUEST_LOGIN = 1;

    private final UserInfoRegister register;
    private final BaseHomeModel model;
    private Disposable request;

    public UserInfoChecker(UserInfoRegister register, BaseHomeModel model) {
        this.register = register;
        this.model = model;
    }

    public void check(final Activity activity, final Callback callback) {
        if (!register.isLoggedIn()) {
            Navigator.startLogin(activity, REQUEST_LOGIN);
            return;
        }
        CheckUserInfo.Data.UserInfo profile = register.getProfile();
        if (profile != null) {
            callback.onUserInfoLoaded(profile);
            return;
        }
        cancel();
        model.checkUserInfo(register.getToken()).subscribe(new BaseObserver<CheckUserInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                request = d;
            }

            @Override
            public void onSuccess(CheckUserInfo bean) {
                if (bean.data == null || bean.data.userInfo == null) {
                    onFailure(new Exception("empty user info"));
                    return;
                }
                register.saveProfile(bean.data.userInfo);
                callback.onUserInfoLoaded(bean.data.userInfo);
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                // the saved session is not known: the user logs in again
                ToastUtils.show("获取用户信息失败");
                Navigator.startLogin(activity, REQUEST_LOGIN);
            }
        });
    }

    /** Drops a check still waiting for the backend; its callback will not run. */
    public void cancel() {
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        request = null;
    }
}
