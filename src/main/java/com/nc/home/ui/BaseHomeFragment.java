/*
 * Hosts the home screen: a tab bar in which each tab shows a child fragment, plus login, profile
 * and logout handling around a shared HomePresenter. Subclasses supply the tabs, the
 * login-required tab indices, the default tab and the way each child is built. A selection first
 * passes interceptSelect, which sends guests to login for protected tabs. showTab then hides the
 * old child and adds or shows the new one, recording it in currentIndex. Login, edit-info and
 * logout results arrive as activity results or local broadcasts and end in presenter calls that
 * reload data.
 */
package com.nc.home.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.AbsMvpFragment;
import com.common.Navigator;
import com.common.data.LoginResult;
import com.common.data.UpdateInfoResult;
import com.core.bean.AppVersion;
import com.core.bean.CheckUserInfo;
import com.nc.home.R;
import com.track.account.DeviceInfo;

import java.util.List;

import tzy.tablayout.TabLayout;

public abstract class BaseHomeFragment<P extends HomePresenter> extends AbsMvpFragment<P> implements HomeView {
    /**
     * Argument keys written by createArguments. initTabs uses the first-launch index once and then
     * removes it.
     */
    static final String
            KEY_APP_VERSION = "arguments_loaded_app_version",
            KEY_USER_INFO = "arguments_loaded_userinfo",
            KEY_FIRST_LAUNCH_INDEX = "arguments_loaded_first_launch_index";

    /**
     * Request codes for the activities started here; onActivityResult dispatches on them.
     */
    static final int REQUEST_LOGIN = 1;
    static final int REQUEST_EDIT_INFO = 2;
    static final int REQUEST_MODIFY_PASSWORD = 3;
    static final int REQUEST_LOGOUT = 4;

    /**
     * Means no child is shown. currentIndex holds this value until a tab's child is added or
     * shown.
     */
    static final int NO_INDEX = -1;

    static final String TAG = BaseHomeFragment.class.getSimpleName();
    static final String ACTIVITY_CLASS_NAME = HomeActivity.class.getName();
    /**
     * Bundle key that keeps currentIndex across a state save and restore.
     */
    static final String KEY_FRAGMENT_INDEX = ACTIVITY_CLASS_NAME + ".fragmeng_index";

    ActionReceiver receiver;
    ProgressDialog progressDialog;
    TabLayout tabLayout;

    /**
     * Index of the tab whose child is shown, or NO_INDEX.
     */
    int currentIndex = NO_INDEX;

    public static Bundle createArguments(AppVersion appVersion, CheckUserInfo.Data data, int tabIndex) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_APP_VERSION, appVersion);
        bundle.putParcelable(KEY_USER_INFO, data);
        bundle.putInt(KEY_FIRST_LAUNCH_INDEX, tabIndex);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restoring the shown tab makes initTabs only re-mark it instead of selecting a launch or
        // default tab.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(KEY_FRAGMENT_INDEX);
        }
        super.onCreate(savedInstanceState);
        // Children restored by super.onCreate are new instances whose host field is unset, so each
        // one is handed the presenter again.
        syncChildHosts();
        setRetainInstance(true);
        registerReceiver();
        // The view is attached before initUserState, which queries the presenter's login state.
        getPresenter().attachView(this);

        initUserState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The instance outlives its activity, so the dialog built on that activity goes with it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void registerReceiver() {
        receiver = new ActionReceiver();
        // Registered once here and unregistered in onDestroy. Because the instance is retained,
        // broadcasts arrive for its whole lifetime, not just one activity's.
        com.common.broadcast.LocalBroadcasts.register(getContext(), receiver);
    }

    void syncChildHosts() {
        HomePresenter host = getPresenter();
        List<Fragment> frags = getChildFragmentManager().getFragments();
        for (int i = 0; i < frags.size(); i++) {
            // Every child is cast to BaseHomeChildFragment; null entries in the list are skipped.
            BaseHomeChildFragment frag = (BaseHomeChildFragment) frags.get(i);
            if (frag != null) {
                frag.setHost(host);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate.
        outState.putInt(KEY_FRAGMENT_INDEX, currentIndex);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initTabs(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    protected View createTabView(int index, int iconRes, String title) {
        // Inflated without a parent. The index argument is not used.
        View view = getLayoutInflater().inflate(R.layout.include_home_tab, null);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(iconRes);
        ((TextView) view.findViewById(R.id.tab_text)).setText(title);
        return view;
    }

    private void setTabSelected(TabLayout.Tab tab, boolean selected) {
        // The icon uses the activated state and the text uses the selected state, so their
        // drawables and colours must key on those states.
        tab.getCustomView().findViewById(R.id.tab_icon).setActivated(selected);
        tab.getCustomView().findViewById(R.id.tab_text).setSelected(selected);
    }

    private void initTabs(View view) {
        tabLayout = (TabLayout) view.findViewById(R.id.navigation);

        // set default tabs
        TabInfo[] tabs = getTabs();
        for (int i = 0; i < tabs.length; i++) {
            TabInfo info = tabs[i];
            // Each tab is added at its own index. The selected flag is true only for the tab
            // matching a restored currentIndex.
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(i, info.iconRes, info.title)), info.index, currentIndex == info.index);
        }

        // init listener
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public boolean interceptSelect(TabLayout.Tab tab) {
                // Returning true blocks the selection. A guest tapping a login-required tab is
                // sent to login and stays on the current tab.
                return handleLoginRequiredTab(tab.getIndex());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The subclass hook runs before the child swap and the visual state change.
                BaseHomeFragment.this.onTabSelected(tab.getIndex());
                showTab(tab.getIndex());
                setTabSelected(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // On a fresh start, the launch index from the arguments is tried once and the default tab
        // is the fallback. On a restore, only the saved tab is repainted, because its child is
        // already in the fragment manager.
        if (currentIndex < 0) {
            int firstIndex = getArguments().getInt(KEY_FIRST_LAUNCH_INDEX, NO_INDEX);
            if (firstIndex >= 0) {
                // Example: a guest launched on a login-required tab has the selection blocked, so
                // currentIndex stays NO_INDEX and the check below falls back to the default tab.
                selectTab(firstIndex);
                // Removed so that a later view rebuild does not jump back to the launch tab.
                getArguments().remove(KEY_FIRST_LAUNCH_INDEX);
                // A login-required tab that a guest may not open leaves the default tab behind login.
                if (currentIndex < 0) {
                    selectTab(getDefaultTab());
                }
            } else {
                selectTab(getDefaultTab());
            }
        } else {
            setTabSelected(tabLayout.getTab(currentIndex), true);
        }
    }

    private void showTab(int index) {
        // Selecting the tab that is already shown does nothing.
        if (currentIndex == index) {
            return;
        }

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // The old child is hidden rather than removed, so it keeps its state and can be shown
        // again later.
        if (currentIndex != NO_INDEX) {
            Fragment last = fm.findFragmentByTag(tagFor(currentIndex));
            if (last != null && last.isAdded() && !last.isHidden()) {
                transaction.hide(last);
            }
            // Reset before addOrShowTab, because that method's own guard compares against
            // currentIndex.
            currentIndex = NO_INDEX;
        }

        addOrShowTab(fm, transaction, index);

        if (!transaction.isEmpty()) {
            // Commits even after the state has been saved, accepting that this change may be lost
            // if the state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    void addOrShowTab(FragmentManager fm, FragmentTransaction transaction, int index) {
        // Skips NO_INDEX and the tab already shown. Otherwise currentIndex becomes index, even
        // when the child was already visible and nothing was queued.
        if (index == NO_INDEX || currentIndex == index) {
            return;
        }

        String tag = tagFor(index);

        // A child found by its tag keeps the host it already has. Only a newly created child gets
        // the presenter here; restored children got it in syncChildHosts.
        BaseHomeChildFragment fragment = (BaseHomeChildFragment) fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = createChildFragment(index);
            fragment.setHost(getPresenter());
        }
        if (!fragment.isAdded()) {
            transaction.add(R.id.container, fragment, tag);
        } else if (fragment.isHidden()) {
            transaction.show(fragment);
        }
        currentIndex = index;
    }

    static String tagFor(int tabIndex) {
        // Tag scheme shared by showTab, addOrShowTab and removeTabs. For example, tab 3 is tagged
        // "home:3".
        return "home:" + tabIndex;
    }

    boolean handleLoginRequiredTab(int index) {
        boolean handled = false;
        int[] tabs = getLoginRequiredTabs();
        // True only when the index is in the login-required list and the presenter reports that
        // login is needed.
        for (int i = 0; i < tabs.length; i++) {
            // 游客，拦截
            if (index == tabs[i] && getPresenter().isNeedLogin()) {
                openLogin();
                handled = true;
                break;
            }
        }
        return handled;
    }

    protected void openLogin() {
        Navigator.startLogin(getActivity(), REQUEST_LOGIN);
    }

    protected void openEditInfo() {
        // Passes the current user's profile to the edit screen.
        Navigator.startEditInfo(getActivity(), REQUEST_EDIT_INFO, getPresenter().getUser().getProfile());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on. Other result codes and unknown request codes are ignored.
        switch (requestCode) {
            case REQUEST_LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    onLoginResult(data);
                }
                break;
            case REQUEST_EDIT_INFO:
                if (resultCode == Activity.RESULT_OK) {
                    onEditInfoResult(data);
                }
                break;
            case REQUEST_MODIFY_PASSWORD:
                if (resultCode == Activity.RESULT_OK) {
                    onModifyResult(data);
                }
                break;
            case REQUEST_LOGOUT:
                if (resultCode == Activity.RESULT_OK) {
                    onLogoutResult(data);
                }
                break;
        }
    }

    public boolean handleLogout() {
        return logoutIfAttached();
    }

    public boolean handleKickedOut() {
        return logoutIfAttached();
    }

    public boolean handleTokenExpired() {
        return logoutIfAttached();
    }

    /**
     * Logs out only while the fragment is added and has a presenter. Returning false tells the
     * caller nothing was done.
     */
    private boolean logoutIfAttached() {
        boolean result;
        if (isAdded() && getPresenter() != null) {
            performLogout();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private void onEditInfoResult(Intent data) {
        // Reached from the edit activity result, the edit broadcast and modify type 1. Each case
        // is fed to the presenter as a successful login carrying the updated user data.
        UpdateInfoResult result = data.getParcelableExtra("extra_result_login_information_data");
        getPresenter().onLoginSuccess(true, result.userInfo.data, true);
    }

    private void onModifyResult(Intent data) {
        // Type 1 treats the result as a profile edit, 2 passes the old and new password to the
        // presenter, and 3 logs out. A missing extra gives -1, which, like any other value, does
        // nothing.
        int modifyType = data.getIntExtra("modify_type", -1);
        switch (modifyType) {
            case 1:
                onEditInfoResult(data);
                break;
            case 2: // updated password
                if (data != null) {
                    String oldPsd = data.getStringExtra("modify_type_modify_success_old_password");
                    String psd = data.getStringExtra("modify_type_modify_success_new_password");
                    getPresenter().changePassword(oldPsd, psd);
                }
                break;
            case 3:
                performLogout();
                break;
        }
    }

    void performLogout() {
        // Device caches and the chat session are cleared first, then the presenter's login data,
        // then the protected tabs. Only after that does the reload run, now as a guest.
        clearUserCaches();
        com.chat.sdk.impl.api.ChatApi.getInstance().logout();
        getPresenter().clearLoginData();
        removeTabs();
        reloadAfterChange();
    }

    private void clearUserCaches() {
        DeviceInfo.unbindUser(getContext());
        DeviceInfo.clearCache(getContext());
    }

    void removeTabs() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        int[] tabs = getLoginRequiredTabs();
        // Protected children are removed rather than hidden, so a later login builds them fresh.
        // If the removed child was the one shown, its tab is unmarked and currentIndex is cleared.
        for (int i : tabs) {
            BaseHomeChildFragment fragment = (BaseHomeChildFragment) fm.findFragmentByTag(tagFor(i));
            if (fragment != null) {
                // 如果当前显示了被移除的fragment，需要将selected状态修改到第一个tab
                if (i == currentIndex) {
                    setTabSelected(tabLayout.getTab(i), false);
                    currentIndex = NO_INDEX;
                }
                transaction.remove(fragment);
            }
        }
        if (!transaction.isEmpty()) {
            transaction.commitAllowingStateLoss();
        }

        // Selecting the default tab through the tab bar lets showTab add or show its child, since
        // currentIndex may now be NO_INDEX.
        int tab = getDefaultTab();
        tabLayout.getTab(tab).select();
    }

    public void reloadAfterChange() {
        loadData();
        loadUserData();
    }

    private void onLoginResult(Intent data) {
        LoginResult result = data.getParcelableExtra("extra_result_login_login_data");
        getPresenter().saveLoginResult(result);
        if (getPresenter() != null) {
            // With the login stored, this refreshes presenter state, sets up chat and user info,
            // and then reloads the home data.
            getPresenter().refreshAfterLogin();
            initUserState();
            refreshHome();
        }
    }

    void initUserState() {
        // Only logged-in users get chat and user-info setup; guests skip both.
        if (getPresenter().isLoggedIn()) {
            connectChat();
            readUserInfo();
        }
    }

    public void refreshHome() {
        loadData();
    }

    private void connectChat() {
        if (getPresenter().isLoggedIn()) {
            DeviceInfo.bindUser(getContext());
        }

        // Chat login waits until the user state is known and a non-empty user id exists. While the
        // state is UNKNOW, onUserInfoChecked calls this method again later.
        if (getPresenter().isLoggedIn() && getPresenter().getUserState() != HomePresenter.UserState.UNKNOW) {
            String id = getPresenter().getUser().getUserId();
            if (!TextUtils.isEmpty(id)) {
                com.chat.sdk.impl.api.ChatApi.getInstance().login(id);
            }
        }
    }

    private void readUserInfo() {
        Log.d(TAG, "start read userinfo");
        if (getPresenter().isLoggedIn()
                && getPresenter().getUserState() == HomePresenter.UserState.UNKNOW) {
            Log.d(TAG, "read userinfo result: UNKNOW,start pull...");
            getPresenter().pullUserInfo();
        } else {
            Log.d(TAG, "read userinfo result:" + getPresenter().getUserState());
        }
    }

    protected void resumeData() {
        getPresenter().resume();
    }

    protected void loadData() {
        getPresenter().refresh();
    }

    protected void loadUserData() {
        getPresenter().loadUserInfo();
    }

    protected void reloadHeader() {
        getPresenter().loadHeader();
    }

    public abstract void setConcerned(boolean concerned);

    private void onLogoutResult(Intent data) {
        getPresenter().onLogout();
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate.
        com.common.broadcast.LocalBroadcasts.unregister(getContext(), receiver);
        super.onDestroy();
    }

    void showCompleteInfoDialog() {
        Context context = getContext();
        final Dialog dialog = new Dialog(context);
        // Looks up the platform title divider by name and makes it transparent when that view
        // exists.
        View divider = dialog.findViewById(dialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null));
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 220 dp converted to pixels; for example, a density of 2.0 gives 440 px.
        final int width = (int) (220 * getResources().getDisplayMetrics().density);
        View view = getLayoutInflater().inflate(R.layout.dlg_complete_user_info, null);
        dialog.setContentView(view);
        view.findViewById(R.id.dlg_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openEditInfo();
            }
        });
        view.findViewById(R.id.dlg_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        // The width is applied to the dialog's window after show().
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
    }

    ProgressDialog getProgressDialog() {
        // Created once per activity and not cancelable, so the user waits until onUserInfoChecked
        // dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage("请稍后...");
        }
        return progressDialog;
    }

    @Override
    public void onLoginRequired() {
        openLogin();
    }

    @Override
    public void onUserInfoChecking() {
        Log.i(TAG, "start checking userinfo");
        // Stays up until onUserInfoChecked dismisses it.
        getProgressDialog().show();
    }

    @Override
    public void onUserInfoMissing() {
        Log.d(TAG, "checkUserInfo result: not exist userinfo");
        showCompleteInfoDialog();
    }

    @Override
    public void onUserInfoChecked() {
        Log.d(TAG, "checkUserInfo finished");
        // After the check, chat login is retried now that the user state may be known, and user
        // data is reloaded.
        getProgressDialog().dismiss();
        // reload after checked user-info
        connectChat();
        loadUserData();
    }

    /**
     * Runs before the child for tabIndex is shown.
     */
    abstract void onTabSelected(int tabIndex);

    /**
     * Must return a new child for the index. addOrShowTab sets its host and adds it under
     * tagFor(tabIndex).
     */
    abstract BaseHomeChildFragment createChildFragment(int tabIndex);

    abstract TabInfo[] getTabs();

    /**
     * Indices that a guest may not open. removeTabs drops their children on logout.
     */
    abstract int[] getLoginRequiredTabs();

    /**
     * Shown when there is no launch index, when the launch tab is blocked, and after logout.
     */
    abstract int getDefaultTab();

    /**
     * Describes one tab: its position in the bar, its label and its icon.
     */
    static class TabInfo {
        int index, iconRes;
        String title;

        public TabInfo(int index, String title, int iconRes) {
            this.index = index;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    void onConcernChanged(Intent intent) {
        // A missing extra counts as not concerned.
        setConcerned(intent.getBooleanExtra("extra_concern", false));
    }

    void selectTab(int index) {
        // 切换tab，FragmentPage会跟随切换
        if (tabLayout != null) {
            tabLayout.getTab(index).select();
        }
    }

    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored, as are actions other than the three below.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "broadcast_action_login":
                    // A login broadcast takes the same path as a login activity result.
                    onLoginResult(intent);
                    break;
                case "broadcast_action_edit_personal_data":
                    onEditInfoResult(intent);
                    break;
                case "broadcast_action_concern_changed":
                    onConcernChanged(intent);
                    break;
            }
        }
    }
}
