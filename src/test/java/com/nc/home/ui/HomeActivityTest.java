/*
 * Opens HomeActivity as the launcher under Robolectric and checks its home fragment, the two tabs
 * and how login, logout and a rejected session change the presenter's state and the feed's login
 * text. Its static helpers are shared with ExpertFragmentTest. open records each controller in one
 * static list that closeAll later takes down, and home, child and expert find fragments by their
 * tags. Login reaches the app three ways: a saved login from AppTestSupport.saveLogin, an activity
 * result, or a local broadcast. Each test then waits with idleUntil until the presenter's user
 * state settles. setUp logs the chat client out because it is a singleton whose user id the tests
 * assert.
 */
package com.nc.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.chat.sdk.impl.api.ChatApi;
import com.common.app.UserInfoRegister;
import com.common.broadcast.LocalBroadcasts;
import com.common.data.LoginResult;
import com.ncpocket.calendar.AppTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen as the app starts it (HomeActivity, the launcher) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Static so ExpertFragmentTest's calls to open and closeAll share it; it holds every activity
     * not yet closed.
     */
    private static final List<ActivityController<HomeActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.startBackend();
        // The chat client outlives a test, so a user id left by an earlier one would break the
        // later assertions on getUserId.
        ChatApi.getInstance().logout();
    }

    /** The activities go at the end, and with them their receivers (broadcasts outlive a test). */
    @After
    public void tearDown() {
        closeAll();
    }

    static ActivityController<HomeActivity> open() {
        // setup takes the activity through create, start and resume, so it is visible when
        // returned.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        opened.add(controller);
        return controller;
    }

    static void closeAll() {
        for (ActivityController<HomeActivity> controller : opened) {
            // Takes each resumed activity down in lifecycle order so its receivers are
            // unregistered; the list is cleared afterwards so no controller is destroyed twice.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    @SuppressWarnings("unchecked")
    static BaseHomeFragment<HomePresenter> home(Activity activity) {
        // Null when no fragment carries the home tag.
        return (BaseHomeFragment<HomePresenter>) ((HomeActivity) activity).getSupportFragmentManager().findFragmentByTag(HomeActivity.TAG_HOME);
    }

    static Fragment child(BaseHomeFragment home, int tab) {
        // Null for a tab whose fragment has not been created yet.
        return home.getChildFragmentManager().findFragmentByTag(BaseHomeFragment.tagFor(tab));
    }

    static ExpertFragment expert(Activity activity) {
        return (ExpertFragment) child(home(activity), HomeFragment.TAB_EXPERT);
    }

    static String loginText(Activity activity) {
        return ((TextView) expert(activity).getView().findViewById(com.nc.home.R.id.tv_login)).getText().toString();
    }

    static void select(BaseHomeFragment<HomePresenter> home, int tab) {
        // Clicks the tab's custom view, then runs the pending transactions so the shown and hidden
        // states are applied before any assertion.
        home.tabLayout.getTab(tab).getCustomView().performClick();
        home.getChildFragmentManager().executePendingTransactions();
    }

    static void assertShown(BaseHomeFragment home, int tab) {
        // Assumes exactly two tabs, indices 0 and 1: for tab 1 the other is 0.
        int other = 1 - tab;
        assertEquals(tab, home.currentIndex);
        assertFalse(child(home, tab).isHidden());
        assertTrue(home.tabLayout.getTab(tab).getCustomView().findViewById(com.nc.home.R.id.tab_icon).isActivated());
        assertTrue(home.tabLayout.getTab(tab).getCustomView().findViewById(com.nc.home.R.id.tab_text).isSelected());
        assertFalse(home.tabLayout.getTab(other).getCustomView().findViewById(com.nc.home.R.id.tab_icon).isActivated());
        // The other tab's fragment may never have been created, so its hidden state is checked
        // only if it exists.
        if (child(home, other) != null) {
            assertTrue(child(home, other).isHidden());
        }
    }

    @Test
    public void tabsOpenWithTheFeedSwitchAndSurviveRecreation() {
        ActivityController<HomeActivity> controller = open();
        final BaseHomeFragment<HomePresenter> home = home(controller.get());
        assertTrue(home instanceof HomeFragment);
        assertEquals(2, home.tabLayout.getTabCount());
        assertShown(home, HomeFragment.TAB_EXPERT);
        // The almanac fragment is created only when its tab is first selected.
        assertNull(child(home, HomeFragment.TAB_ALMANAC));
        // the feed asked for its data and shows it
        final ExpertFragment expert = expert(controller.get());
        AppTestSupport.idleUntil(() -> home.getPresenter().hasLoaded() && expert.recyclerView.getAdapter().getItemCount() > 0);
        assertEquals("登录", loginText(controller.get()));

        select(home, HomeFragment.TAB_ALMANAC);
        assertTrue(child(home, HomeFragment.TAB_ALMANAC) instanceof AlmanacFragment);
        assertShown(home, HomeFragment.TAB_ALMANAC);

        controller.recreate();
        BaseHomeFragment<HomePresenter> restored = home(controller.get());
        // After recreation the fragment found under the home tag is the same instance, the manager
        // holds just that one fragment, and the almanac tab stays selected.
        assertSame(home, restored);
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
        assertShown(restored, HomeFragment.TAB_ALMANAC);
        select(restored, HomeFragment.TAB_EXPERT);
        assertShown(restored, HomeFragment.TAB_EXPERT);
    }

    @Test
    public void aFortunetellersSavedProfileOpensTheFortunetellerHome() {
        AppTestSupport.saveLogin("20001");
        Activity first = open().get();
        // On first launch a saved fortuneteller login still shows the ordinary home; the check
        // saves the profile on reaching COMPLETE.
        AppTestSupport.idleUntil(() -> home(first).getPresenter().getUserState() == HomePresenter.UserState.COMPLETE);
        assertTrue(home(first) instanceof HomeFragment);

        Activity next = open().get();
        // The next launch reads that saved profile and chooses the fortuneteller home and its
        // refreshable presenter.
        assertTrue(home(next) instanceof FortunetellerHomeFragment);
        assertTrue(home(next).getPresenter() instanceof RefreshablePresenter);
    }

    @Test
    public void aLoginResultRefreshesTheState() {
        ActivityController<HomeActivity> controller = open();
        final Activity activity = controller.get();
        final BaseHomeFragment<HomePresenter> home = home(activity);
        assertFalse(home.getPresenter().isLoggedIn());
        // the feed's login text starts the login screen from the activity, whose result comes back
        expert(activity).getView().findViewById(com.nc.home.R.id.tv_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.nc.user.ui.login.LoginActivity", login.intent.getComponent().getClassName());

        // Delivers a successful login for user 10001; the profile, chat user id and login text
        // update only after the check reaches COMPLETE.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, loginData("10001"));
        AppTestSupport.idleUntil(() -> home.getPresenter().getUserState() == HomePresenter.UserState.COMPLETE);
        assertTrue(home.getPresenter().isLoggedIn());
        assertEquals("张小明", new UserInfoRegister(activity).getProfile().nickName);
        assertEquals("10001", ChatApi.getInstance().getUserId());
        assertEquals(" ", loginText(activity));

        // after a rotation the next check's progress dialog belongs to the new activity
        final int shown = ShadowDialog.getShownDialogs().size();
        controller.recreate();
        LocalBroadcasts.send(controller.get(), loginData("10001").setAction(LocalBroadcasts.ACTION_LOGIN));
        AppTestSupport.idleUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
        assertSame(home.getProgressDialog(), ShadowDialog.getLatestDialog());
        Context context = home.getProgressDialog().getContext();
        // Unwraps the dialog's context wrappers until it reaches an activity, which must be the
        // recreated one, not the destroyed one.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        assertSame(controller.get(), context);
    }

    /** The backend rejects the saved session (its check answers 401): it ends, and login opens. */
    @Test
    public void aRejectedSavedSessionEndsAndOpensLogin() {
        AppTestSupport.saveLogin("99999");
        final Activity activity = open().get();
        // peek leaves the request queued, so the get below still returns it.
        AppTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.nc.user.ui.login.LoginActivity", login.intent.getComponent().getClassName());

        // backing out of login leaves the logged-out feed, whose login text opens login again
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        // The rejected session's token is cleared.
        assertNull(new UserInfoRegister(activity).getToken());
        assertFalse(home(activity).getPresenter().isLoggedIn());
        AppTestSupport.idleUntil(() -> "登录".equals(loginText(activity)));
        expert(activity).getView().findViewById(com.nc.home.R.id.tv_login).performClick();
        assertEquals("com.nc.user.ui.login.LoginActivity",
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theLoginBroadcastRefreshesTheStateAndLogoutClearsIt() {
        final Activity activity = open().get();
        final BaseHomeFragment<HomePresenter> home = home(activity);
        Intent broadcast = loginData("10001").setAction(LocalBroadcasts.ACTION_LOGIN);
        LocalBroadcasts.send(activity, broadcast);
        AppTestSupport.idleUntil(() -> home.getPresenter().getUserState() == HomePresenter.UserState.COMPLETE);
        assertEquals("10001", ChatApi.getInstance().getUserId());
        assertEquals(" ", loginText(activity));

        // handleLogout returns true and resets the state to UNKNOW, clears the saved token and
        // profile and the chat user id, and restores the login text.
        assertTrue(home.handleLogout());
        assertEquals(HomePresenter.UserState.UNKNOW, home.getPresenter().getUserState());
        assertFalse(home.getPresenter().isLoggedIn());
        UserInfoRegister register = new UserInfoRegister(activity);
        assertNull(register.getToken());
        assertNull(register.getProfile());
        assertNull(ChatApi.getInstance().getUserId());
        assertEquals("登录", loginText(activity));

        // a logout reported by another screen's result does the same
        AppTestSupport.saveLogin("10001");
        // Logs the chat client in so that its clearing can be observed.
        ChatApi.getInstance().login("10001");
        ((HomeActivity) activity).onActivityResult(BaseHomeFragment.REQUEST_LOGOUT, Activity.RESULT_OK, new Intent());
        assertFalse(home.getPresenter().isLoggedIn());
        assertNull(ChatApi.getInstance().getUserId());
    }

    @Test
    public void aUserWithoutBirthdaySeesTheCompleteInfoDialogAfterTheCheck() {
        AppTestSupport.saveLogin("10002");
        final Activity activity = open().get();
        final BaseHomeFragment<HomePresenter> home = home(activity);
        // User 10002 has no birthday, so the check ends in INCOMPLETE rather than COMPLETE.
        AppTestSupport.idleUntil(() -> home.getPresenter().getUserState() == HomePresenter.UserState.INCOMPLETE);
        // The progress dialog was shown during the check and has closed; the latest dialog is the
        // complete-info dialog.
        assertTrue(ShadowDialog.getShownDialogs().contains(home.getProgressDialog()));
        assertFalse(home.getProgressDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(com.nc.home.R.id.dlg_button));
        // Choosing dlg_select closes the dialog; the stored profile then holds this mobile number.
        dialog.findViewById(com.nc.home.R.id.dlg_select).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("13800000002", new UserInfoRegister(RuntimeEnvironment.getApplication()).getProfile().mobileNo);
    }

    /**
     * Serves both as an activity result and, once ACTION_LOGIN is set, as the login broadcast; the
     * token is "token-" followed by the id, e.g. "token-10001".
     */
    static Intent loginData(String userId) {
        LoginResult result = new LoginResult();
        result.userId = userId;
        result.token = "token-" + userId;
        return new Intent().putExtra("extra_result_login_login_data", result);
    }
}
