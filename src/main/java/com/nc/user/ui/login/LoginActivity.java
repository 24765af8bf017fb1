/*
 * Runs login and the forgotten-password flow on one screen. The form sits in the activity's
 * layout, and the account fragments are swapped into a container over it; the form is hidden
 * whenever a fragment occupies that container. Login checks both fields, disables the button and
 * runs a combined login-and-profile request whose two results are unpacked by position. On success
 * the account is saved, the result is set, the same data is broadcast and the screen finishes. The
 * fragments call the package-private showFragment and showLogin, while the back-stack listener and
 * updateForm keep the form's visibility in step with the container, including after recreation.
 */
package com.nc.user.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.common.BaseActivity;
import com.common.app.UserInfoRegister;
import com.common.broadcast.LocalBroadcasts;
import com.common.data.LoginResult;
import com.common.data.UpdateInfoResult;
import com.common.utils.ToastUtils;
import com.core.bean.CheckUserInfo;
import com.core.bean.LoginResultBean;
import com.core.bean.UpdateUserInfo;
import com.nc.home.ui.BaseHomeModel;
import com.ncpocket.calendar.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The user module's login screen: phone and password. A login keeps the user, returns RESULT_OK
 * with {@link #EXTRA_LOGIN_DATA} (LoginResult) and {@link #EXTRA_INFORMATION_DATA}
 * (UpdateInfoResult) and sends them as the login broadcast. The account fragments cover the form;
 * {@link #EXTRA_FRAGMENT} opens the screen on one of them.
 */
public class LoginActivity extends BaseActivity {

    public static final String EXTRA_LOGIN_DATA = "extra_result_login_login_data";
    public static final String EXTRA_INFORMATION_DATA = "extra_result_login_information_data";
    /** Opens on a fragment: {@link #FRAGMENT_RETRIEVE}, {@link #FRAGMENT_RESET} or {@link #FRAGMENT_REGISTER_SUCCESS}. */
    public static final String EXTRA_FRAGMENT = "extra_fragment";
    /** The phone the reset fragment works for. */
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String FRAGMENT_RETRIEVE = "retrieve";
    public static final String FRAGMENT_RESET = "reset";
    public static final String FRAGMENT_REGISTER_SUCCESS = "register_success";

    private View form;
    private EditText phoneInput;
    private EditText passwordInput;
    private View loginButton;
    /**
     * Holds the login subscription so onDestroy can dispose it. The button stays disabled while a
     * request runs, so normally only one is live.
     */
    private Disposable loginRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        form = findViewById(R.id.login_form);
        phoneInput = (EditText) findViewById(R.id.login_phone);
        passwordInput = (EditText) findViewById(R.id.login_password);
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.login_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(new RetrieveFragment(), true);
            }
        });
        // Back pops a fragment without going through showLogin, so this listener is what shows the
        // form again once the container is empty.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateForm();
            }
        });
        // After recreation the fragment manager has already restored any fragment in the
        // container, and only the form's visibility is derived here. Skipping the intent's
        // fragment avoids replacing the restored one with a fresh instance.
        if (savedInstanceState != null) {
            updateForm();
            return;
        }
        // An absent or unknown name leaves the plain form. These first fragments are not put on
        // the back stack, so Back here finishes the activity instead of revealing the form.
        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (FRAGMENT_RETRIEVE.equals(name)) {
            showFragment(new RetrieveFragment(), false);
        } else if (FRAGMENT_RESET.equals(name)) {
            // A missing EXTRA_PHONE passes null on to the reset step.
            showFragment(ResetFragment.newInstance(getIntent().getStringExtra(EXTRA_PHONE)), false);
        } else if (FRAGMENT_REGISTER_SUCCESS.equals(name)) {
            showFragment(new RegisterSuccessFragment(), false);
        }
    }

    @Override
    protected void onDestroy() {
        if (loginRequest != null) {
            loginRequest.dispose();
        }
        super.onDestroy();
    }

    /** Covers the form with the fragment; with back stack, Back returns to what was shown. */
    void showFragment(Fragment fragment, boolean addToBackStack) {
        // replace drops whatever fragment is in the container, so at most one covers the form. The
        // form is hidden at once, although commit applies later.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.login_content, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        form.setVisibility(View.GONE);
    }

    /** Back to the login form, with the phone filled in. */
    void showLogin(String phone) {
        FragmentManager manager = getSupportFragmentManager();
        // A null name with INCLUSIVE pops every back-stack entry synchronously. A fragment added
        // without back stack, such as the intent's first fragment, survives this and is removed
        // next.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment left = manager.findFragmentById(R.id.login_content);
        if (left != null) {
            // commitNow applies the removal at once, so the container is empty by the time the
            // form becomes visible.
            manager.beginTransaction().remove(left).commitNow();
        }
        phoneInput.setText(phone);
        // The old password is cleared because it was just replaced.
        passwordInput.setText(null);
        form.setVisibility(View.VISIBLE);
    }

    private void updateForm() {
        boolean covered = getSupportFragmentManager().findFragmentById(R.id.login_content) != null;
        form.setVisibility(covered ? View.GONE : View.VISIBLE);
    }

    private void login() {
        // Only the phone is trimmed; the password is sent exactly as typed, spaces included.
        final String phone = phoneInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtils.show("请输入手机号和密码");
            return;
        }
        loginButton.setEnabled(false);
        // The request yields an Object array: index 0 holds the LoginResultBean and index 1 the
        // CheckUserInfo. The button is re-enabled only on an error or a refused login, because
        // success finishes the screen.
        loginRequest = new BaseHomeModel(this).loginAndCheckUser(phone, password)
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] results) {
                        onLoggedIn(phone, (LoginResultBean) results[0], (CheckUserInfo) results[1]);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        loginButton.setEnabled(true);
                        ToastUtils.show("登录失败，请检查手机号和密码");
                    }
                });
    }

    private void onLoggedIn(String phone, LoginResultBean login, CheckUserInfo user) {
        // An answer can still be a refused login. If success is false or data is missing, the user
        // stays here and sees the server's message or a fallback.
        if (!login.success || login.data == null) {
            loginButton.setEnabled(true);
            ToastUtils.show(TextUtils.isEmpty(login.message) ? "登录失败" : login.message);
            return;
        }
        LoginResult result = new LoginResult();
        result.token = login.data.auth_token;
        result.userId = login.data.userId;
        result.phone = phone;
        // A failed or empty profile lookup does not block the login. The login is still saved,
        // only the profile save is skipped, and UpdateUserInfo is built from null.
        CheckUserInfo.Data.UserInfo profile = user.success && user.data != null ? user.data.userInfo : null;
        UserInfoRegister register = new UserInfoRegister(this);
        register.saveLogin(result);
        if (profile != null) {
            register.saveProfile(profile);
        }
        UpdateInfoResult information = new UpdateInfoResult();
        information.userInfo = new UpdateUserInfo(profile);
        // One Intent serves both as the activity result and, copied, as the login broadcast.
        Intent data = new Intent(LocalBroadcasts.ACTION_LOGIN)
                .putExtra(EXTRA_LOGIN_DATA, result)
                .putExtra(EXTRA_INFORMATION_DATA, information);
        setResult(RESULT_OK, data);
        LocalBroadcasts.send(this, new Intent(data));
        finish();
    }
}
