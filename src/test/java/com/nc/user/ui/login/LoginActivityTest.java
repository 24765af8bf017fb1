/*
 * Exercises LoginActivity as Navigator.startLogin launches it, against a BackendServer started and
 * reset before each test. The tests cover phone and password login together with the saved user,
 * the result intent and the local broadcast, and the retrieve step, which continues only for a
 * registered phone. They also cover the reset form's validation and code countdown, and a password
 * reset followed by login with the new password. waitFor does the waiting by alternating
 * main-looper idling with short real sleeps, so replies from background threads can land. The
 * fragments' bindings and view models are reached directly through their fields.
 */
package com.nc.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;

import com.common.Navigator;
import com.common.app.UserInfoRegister;
import com.common.data.LoginResult;
import com.common.data.UpdateInfoResult;
import com.ncpocket.calendar.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Polled by waitFor; each implementation reads the current state of a view or view model.
     */
    private interface Condition {
        boolean holds();
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The fixed phones, passwords and codes used below rely on this start-and-reset running
        // before every test.
        BackendServer.ensureStarted(context.getString(R.string.backend_base_url));
        BackendServer.reset();
    }

    @Test
    public void loginReturnsTheResultSavesTheUserAndBroadcasts() throws Exception {
        final ArrayList<Intent> broadcasts = new ArrayList<>();
        // Registered before the login screen opens, so the broadcast sent on success is captured;
        // exactly one intent is expected.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("broadcast_action_login"));
        final LoginActivity login = openLogin(null);

        // An empty phone is rejected locally: the toast appears at once and the button stays
        // enabled.
        logIn(login, "", "123456");
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.login_button).isEnabled());

        logIn(login, "13800000001", "wrong");
        // The button is disabled while a request runs, so its turning enabled again marks the end
        // of the failed attempt.
        waitFor(new Condition() {
            public boolean holds() {
                return login.findViewById(R.id.login_button).isEnabled();
            }
        });
        assertEquals("登录失败，请检查手机号和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        logIn(login, "13800000001", "123456");
        waitFor(new Condition() {
            public boolean holds() {
                return login.isFinishing();
            }
        });
        // The result carries both the login data and the user info as parcelables under their
        // extra keys. The same token must also be saved in UserInfoRegister and sent in the
        // broadcast.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        Intent result = shadowOf(login).getResultIntent();
        LoginResult loginData = result.getParcelableExtra("extra_result_login_login_data");
        assertEquals("token-10001", loginData.token);
        assertEquals("10001", loginData.userId);
        assertEquals("13800000001", loginData.phone);
        UpdateInfoResult information = result.getParcelableExtra("extra_result_login_information_data");
        assertEquals("张小明", information.userInfo.data.nickName);
        UserInfoRegister register = new UserInfoRegister(login);
        assertEquals("token-10001", register.getToken());
        assertEquals("张小明", register.getProfile().nickName);
        assertEquals(1, broadcasts.size());
        LoginResult broadcastData = broadcasts.get(0).getParcelableExtra("extra_result_login_login_data");
        assertEquals("token-10001", broadcastData.token);
        assertNotNull(broadcasts.get(0).getParcelableExtra("extra_result_login_information_data"));
    }

    @Test
    public void retrieveMovesToResetOnlyForAKnownPhone() throws Exception {
        final LoginActivity login = openLogin(null);
        // Tapping forget hides the login form, which becomes GONE, and shows RetrieveFragment in
        // the login_content container.
        login.findViewById(R.id.login_forget).performClick();
        idle();
        final RetrieveFragment retrieve = (RetrieveFragment) shown(login);
        assertEquals(View.GONE, login.findViewById(R.id.login_form).getVisibility());

        // clickText finds the button by its label. With an empty phone the view model must never
        // become busy.
        clickText(retrieve.getView(), "下一步");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(retrieve.binding.getViewModel().busy.get());

        retrieve.binding.input.setText("13700000000");
        clickText(retrieve.getView(), "下一步");
        waitFor(new Condition() {
            public boolean holds() {
                return !retrieve.binding.getViewModel().busy.get();
            }
        });
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        // An unregistered phone keeps the same fragment instance, which is compared by reference.
        assertTrue(shown(login) == retrieve);

        retrieve.binding.input.setText("13800000001");
        clickText(retrieve.getView(), "下一步");
        waitFor(new Condition() {
            public boolean holds() {
                return shown(login) instanceof ResetFragment;
            }
        });
        // The accepted phone is passed on to ResetFragment as an argument.
        assertEquals("13800000001", shown(login).getArguments().getString(ResetFragment.ARG_PHONE));
    }

    @Test
    public void sendCodeCountsDownAndEmptyFieldsSendNothing() throws Exception {
        // Passing a phone opens the activity directly on ResetFragment, skipping the retrieve
        // step.
        final ResetFragment reset = (ResetFragment) shown(openLogin("13800000001"));
        idle();
        assertEquals("获取验证码", reset.binding.codeButton.getText().toString());

        // Validation runs in order, code before password, and neither failure makes the view model
        // busy.
        reset.binding.resetButton.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        reset.binding.codeInput.setText("246810");
        reset.binding.resetButton.performClick();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.viewModel.busy.get());

        // Once the code is sent the label reads 59s, and it drops one second per idled second, to
        // 58s after 1. After 60 more seconds it returns to the original label with the button
        // enabled.
        sendCode(reset);
        assertEquals("59s", reset.binding.codeButton.getText().toString());
        assertFalse(reset.binding.codeButton.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("58s", reset.binding.codeButton.getText().toString());
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", reset.binding.codeButton.getText().toString());
        assertTrue(reset.binding.codeButton.isEnabled());
    }

    @Test
    public void resetWithTheRightCodeChangesThePassword() throws Exception {
        final LoginActivity login = openLogin("13800000001");
        final ResetFragment reset = (ResetFragment) shown(login);
        sendCode(reset);
        reset.binding.passwordInput.setText("newpass");
        // A wrong code leaves the user on the reset form with an error toast. 246810 is the code
        // the later step succeeds with.
        reset.binding.codeInput.setText("000000");
        reset.binding.resetButton.performClick();
        waitFor(new Condition() {
            public boolean holds() {
                return !reset.viewModel.busy.get();
            }
        });
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        reset.binding.codeInput.setText("246810");
        reset.binding.resetButton.performClick();
        // A successful reset removes the fragment and shows the login form again with the phone
        // filled in.
        waitFor(new Condition() {
            public boolean holds() {
                return login.findViewById(R.id.login_form).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(null, shown(login));
        assertEquals("13800000001", ((EditText) login.findViewById(R.id.login_phone)).getText().toString());

        // The old password must now fail, leaving the activity open, and the new password must
        // succeed.
        logIn(login, "13800000001", "123456");
        waitFor(new Condition() {
            public boolean holds() {
                return login.findViewById(R.id.login_button).isEnabled();
            }
        });
        assertFalse(login.isFinishing());
        logIn(login, "13800000001", "newpass");
        waitFor(new Condition() {
            public boolean holds() {
                return login.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    /** The login screen as Navigator.startLogin opens it; with a phone, on its reset fragment. */
    private static LoginActivity openLogin(String resetPhone) {
        // A bare Activity hosts the call, so the intent Navigator.startLogin builds can be
        // captured and reused to launch LoginActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.startLogin(host, 1);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        if (resetPhone != null) {
            // These extras ask LoginActivity to open on its reset fragment for the given phone.
            intent.putExtra(LoginActivity.EXTRA_FRAGMENT, LoginActivity.FRAGMENT_RESET)
                    .putExtra(LoginActivity.EXTRA_PHONE, resetPhone);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Idles once so the fragment work queued during setup has run before the caller inspects
        // the screen.
        idle();
        return login;
    }

    private static void logIn(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        // Clicks whatever the input is; validation and requests are left to the activity.
        login.findViewById(R.id.login_button).performClick();
    }

    private static void sendCode(final ResetFragment reset) throws InterruptedException {
        reset.binding.codeButton.performClick();
        waitFor(new Condition() {
            public boolean holds() {
                // The code button turning disabled marks the send as accepted and the countdown as
                // started; the final idle runs any pending updates.
                return !reset.viewModel.codeButtonEnabled.get();
            }
        });
        idle();
    }

    private static android.support.v4.app.Fragment shown(LoginActivity login) {
        // The fragment currently in login_content, or null when only the login form is shown.
        return login.getSupportFragmentManager().findFragmentById(R.id.login_content);
    }

    private static void clickText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text contains the string, matched without regard to case; it
        // throws if none matches.
        views.get(0).performClick();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(Condition condition) throws InterruptedException {
        // Runs at most 200 rounds. Each round advances the looper 50 ms and then sleeps 10 ms of
        // real time so background threads can post their replies. That gives about 2 s of real
        // time and 10 s of looper time before the final assertTrue fails.
        for (int i = 0; i < 200 && !condition.holds(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.holds());
        // A last idle runs callbacks posted at the moment the condition first held, such as a
        // toast.
        idle();
    }
}
