package com.ncpocket.calendar;

import static org.junit.Assert.fail;

import android.app.Application;

import com.common.app.UserInfoRegister;
import com.common.data.LoginResult;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/**
 * What the tests share: the backend stand-in at the app's own setting, waiting for work that the
 * app delivers on the main looper, and a saved login.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the backend stand-in (once per JVM) at R.string.backend_base_url and resets its data. */
    public static void startBackend() {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.ensureStarted(app.getString(R.string.backend_base_url));
        BackendServer.reset();
    }

    /** Idles the main looper until the condition holds; fails after about ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition never held");
    }

    /** Saves a login the way the login screen does: token-<userId> is the backend's token rule. */
    public static void saveLogin(String userId) {
        LoginResult result = new LoginResult();
        result.userId = userId;
        result.token = "token-" + userId;
        new UserInfoRegister(RuntimeEnvironment.getApplication()).saveLogin(result);
    }
}
