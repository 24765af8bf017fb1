/*
 * Serves one home fragment and every tab that registers with it. Tabs add their views and
 * listeners to per-role lists, and each load fans its result out to a copy of the matching list.
 * Most requests go through request() into one CompositeDisposable. A tag's masters are held on
 * their own so they can be cancelled alone. userState follows the profile check that pullUserInfo
 * starts and onUserInfo or onLoginSuccess ends. release() counts calls against the identity set of
 * holders, so nothing stops until as many releases have come as there are holders.
 */
package com.nc.home.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.common.BasePresenter;
import com.common.app.UserInfoRegister;
import com.common.data.LoginResult;
import com.common.utils.TimeUtils;
import com.common.utils.ToastUtils;
import com.core.bean.AddConcernClickNumBean;
import com.core.bean.AlmanacBean;
import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.FindMasterBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;
import com.core.bean.UnreadMsgBean;
import com.core.bean.UpdatePasswordBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The presenter shared by a home fragment and its tabs. The tabs register their roles (often
 * before the home fragment attaches); the session is the saved one of UserInfoRegister.
 */
public class HomePresenter extends BasePresenter<HomeView> implements RefreshablePresenter {
    private static final String TAG = "HomePresenter";

    /**
     * What the profile check found: UNKNOW until a check of this session ended well.
     */
    public enum UserState {
        /**
         * pullUserInfo moves UNKNOW to CHECKING. A good answer moves it on to COMPLETE or
         * INCOMPLETE before onDone runs. Any other outcome drops it back to UNKNOW, so a later
         * check can run.
         */
        UNKNOW, CHECKING, INCOMPLETE, COMPLETE
    }

    private final HomeModel model;
    private final UserInfoRegister user;
    private UserState userState = UserState.UNKNOW;

    /**
     * Each list holds an item at most once (see add). Callbacks iterate over a copy, so a listener
     * that unregisters during its own callback does not disturb the loop.
     */
    private final List<ExpertView> expertViews = new ArrayList<>();
    private final List<AlmanacView> almanacViews = new ArrayList<>();
    private final List<HomeHost.UserInfoListener> userInfoListeners = new ArrayList<>();
    private final List<HomeHost.DataListener> dataListeners = new ArrayList<>();
    /** The home fragment and each tab that registered; the last of them to release ends the requests. */
    private final Set<Object> holders = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
    /**
     * This is never reset, so it counts every release call, including repeats by the same holder.
     */
    private int releases;

    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * This is kept out of requests so stopTagMastersLoading can dispose the running tag load
     * without touching the others.
     */
    private Disposable tagMasters;
    /**
     * These are set on the first result that arrives; nothing here sets them back to false.
     */
    private boolean homeLoaded, almanacLoaded;

    public HomePresenter(Context context, HomeModel model) {
        this.model = model;
        this.user = new UserInfoRegister(context);
    }

    @Override
    public void attachView(HomeView view) {
        super.attachView(view);
        // The holder set compares by identity. Registering the same object twice counts it once,
        // while two equal but distinct objects count twice.
        holders.add(view);
    }

    // ---- registrations of the tabs

    public void register(ExpertView view) {
        add(expertViews, view);
    }

    public void register(HomeHost.UserInfoListener listener) {
        add(userInfoListeners, listener);
    }

    public void register(HomeHost.DataListener listener) {
        add(dataListeners, listener);
    }

    public void registerAlmanacView(AlmanacView view) {
        add(almanacViews, view);
    }

    public void unregister(HomeHost.UserInfoListener listener) {
        userInfoListeners.remove(listener);
    }

    public void unregister(HomeHost.DataListener listener) {
        dataListeners.remove(listener);
    }

    private <T> void add(List<T> list, T item) {
        if (!list.contains(item)) {
            list.add(item);
        }
        // This runs even when the list already held the item; the identity set keeps the holder
        // count unchanged.
        holders.add(item);
    }

    /**
     * Called by each tab that goes and by the home fragment: safe to repeat. Until the last holder
     * releases, the view, the listeners and the requests stay for those still here.
     */
    @Override
    public void release() {
        // For example, with the home fragment, an expert tab and an almanac tab as holders (size
        // 3), the first two calls return here and the third stops everything.
        if (++releases < holders.size()) {
            return;
        }
        // clear disposes the running requests but leaves the container usable for later
        // subscriptions.
        requests.clear();
        if (tagMasters != null) {
            tagMasters.dispose();
            tagMasters = null;
        }
        super.release();
    }

    // ---- session

    public UserInfoRegister getUser() {
        return user;
    }

    public UserInfoRegister getUserInfo() {
        return user;
    }

    public boolean isLoggedIn() {
        return user.isLoggedIn();
    }

    public boolean isNeedLogin() {
        return !isLoggedIn();
    }

    public UserState getUserState() {
        return userState;
    }

    public void saveLoginResult(LoginResult result) {
        if (result != null) {
            user.saveLogin(result);
            userState = UserState.UNKNOW;
        }
    }

    public void refreshAfterLogin() {
        loadHeader();
    }

    /**
     * Checks the saved session's profile and keeps it; a profile without a birthday is reported
     * missing.
     */
    public void pullUserInfo() {
        // This skips the check when logged out and avoids overlapping checks while one is running.
        if (!isLoggedIn() || userState == UserState.CHECKING) {
            return;
        }
        userState = UserState.CHECKING;
        if (getView() != null) {
            getView().onUserInfoChecking();
        }
        // The token is captured so the answer can be matched against the session current when it
        // arrives.
        final String token = user.getToken();
        request(model.checkUserInfo(token), new Request<CheckUserInfo>() {
            @Override
            void onResult(CheckUserInfo bean) {
                if (!token.equals(user.getToken())) {
                    // the session ended while the check ran
                    return;
                }
                if (bean.success && bean.data != null && bean.data.userInfo != null) {
                    onUserInfo(bean.data.userInfo);
                } else if (bean.code == 401 && getView() != null) {
                    // the saved session is no longer accepted: it ends, and login opens
                    getView().handleTokenExpired();
                    getView().onLoginRequired();
                }
            }

            @Override
            void onDone() {
                // onNext runs onResult before onDone, so a good answer has already set COMPLETE or
                // INCOMPLETE. Only a failed, rejected or stale check gets here still CHECKING.
                if (userState == UserState.CHECKING) {
                    userState = UserState.UNKNOW;
                }
                if (getView() != null) {
                    getView().onUserInfoChecked();
                }
            }
        });
    }

    private void onUserInfo(CheckUserInfo.Data.UserInfo info) {
        user.saveProfile(info);
        // Only the birthday decides completeness, for example an empty birthday gives INCOMPLETE
        // even if the other fields are set.
        boolean complete = !TextUtils.isEmpty(info.birthday);
        userState = complete ? UserState.COMPLETE : UserState.INCOMPLETE;
        for (HomeHost.UserInfoListener listener : new ArrayList<>(userInfoListeners)) {
            listener.onUserInfoChecked(info);
        }
        if (!complete && getView() != null) {
            getView().onUserInfoMissing();
        }
    }

    /**
     * An edited profile (or one that came with a login): kept, told to the tabs, and the fortune
     * reloaded for it.
     */
    public void onLoginSuccess(boolean loggedIn, CheckUserInfo.Data.UserInfo info, boolean changed) {
        if (!loggedIn || info == null) {
            return;
        }
        user.saveProfile(info);
        // This applies the same birthday rule as onUserInfo, but never calls onUserInfoMissing.
        userState = TextUtils.isEmpty(info.birthday) ? UserState.INCOMPLETE : UserState.COMPLETE;
        if (changed) {
            for (HomeHost.UserInfoListener listener : new ArrayList<>(userInfoListeners)) {
                listener.onUserInfoUpdated(info);
            }
            // refresh reloads the fortune data, now requested with the saved session's token.
            refresh();
        }
    }

    public void changePassword(String oldPwd, String newPwd) {
        // model.updatePassword already subscribes on the io scheduler and delivers on the main
        // thread.
        request(model.updatePassword(user.getToken(), oldPwd, newPwd), new Request<UpdatePasswordBean>() {
            @Override
            void onResult(UpdatePasswordBean bean) {
                // On failure the toast shows the server's message instead of the success text.
                ToastUtils.show(bean.success ? "密码修改成功" : bean.message);
            }
        });
    }

    /**
     * Forgets the session, its profile and its state.
     */
    public void clearLoginData() {
        user.clear();
        userState = UserState.UNKNOW;
    }

    /**
     * A logout reported by another screen: the chat session and the login data go, and the page
     * shows the logged-out state.
     */
    public void onLogout() {
        // The order matters: clearLoginData runs before refresh, so the reloads use the cleared
        // session. loadUserInfo then tells the header listeners the user is logged out.
        com.chat.sdk.impl.api.ChatApi.getInstance().logout();
        clearLoginData();
        refresh();
        loadUserInfo();
    }

    // ---- data

    /**
     * Reloads what depends on the session: the feed's fortune card, the unread messages and the
     * almanac's fortune. The feed's own lists don't depend on it (loadHomeData).
     */
    @Override
    public void refresh() {
        loadHomeFortune();
        loadUnreadMsg();
        // The almanac fortune is requested only when an almanac view has registered.
        if (!almanacViews.isEmpty()) {
            loadFortune();
        }
    }

    public void resume() {
        loadUnreadMsg();
    }

    public void loadUserInfo() {
        loadHeader();
        loadUnreadMsg();
    }

    public void loadHeader() {
        boolean loggedIn = isLoggedIn();
        for (HomeHost.UserInfoListener listener : new ArrayList<>(userInfoListeners)) {
            listener.updateLoginState(loggedIn);
        }
    }

    public boolean hasLoaded() {
        return homeLoaded;
    }

    public void loadHomeData() {
        // The result array is read by position: three banner lists at 0–2, then the master,
        // recommendation, attention and knowledge beans at 3–7. Each cast depends on getHomeData
        // keeping that order.
        request(model.getHomeData(), new Request<Object[]>() {
            @Override
            void onResult(Object[] r) {
                homeLoaded = true;
                for (ExpertView view : new ArrayList<>(expertViews)) {
                    view.setData(((BannerBean) r[0]).data, ((BannerBean) r[1]).data, ((BannerBean) r[2]).data,
                            ((FindMasterBean) r[3]).data, ((TodayRecommendListBean) r[4]).data,
                            ((TodayRecommendPros) r[5]).data, ((AttentionBean) r[6]).data, ((KnowledgeBean) r[7]).data);
                }
            }

            @Override
            void onDone() {
                for (ExpertView view : new ArrayList<>(expertViews)) {
                    view.finishRefresh();
                }
            }
        });
    }

    public boolean hasData() {
        return almanacLoaded;
    }

    /**
     * The almanac and the fortune of a day (yyyyMMdd; empty means today).
     */
    public void loadAlmanac(String date) {
        if (TextUtils.isEmpty(date)) {
            // An empty or null date becomes today's date in the yyyyMMdd form the request takes.
            date = TimeUtils.format("yyyyMMdd", new Date());
        }
        request(model.getAlmanacAndFortune(user.getToken(), date), new Request<Object[]>() {
            @Override
            void onResult(Object[] r) {
                almanacLoaded = true;
                for (AlmanacView view : new ArrayList<>(almanacViews)) {
                    view.setAlmanacData((AlmanacBean) r[0], (BaseHomeModel.FortuneInfo) r[1]);
                }
            }

            @Override
            void onDone() {
                for (AlmanacView view : new ArrayList<>(almanacViews)) {
                    view.finishLoading();
                }
            }
        });
    }

    private void loadFortune() {
        // The fortune request is given its io and main-thread schedulers here, through schedule().
        request(schedule(model.getFortune(user.getToken())), new Request<BaseHomeModel.FortuneInfo>() {
            @Override
            void onResult(BaseHomeModel.FortuneInfo info) {
                for (AlmanacView view : new ArrayList<>(almanacViews)) {
                    view.setFortuneInfo(info);
                }
            }
        });
    }

    private void loadHomeFortune() {
        request(schedule(model.getHomeFortuneData(user.getToken())), new Request<BaseHomeModel.HomeFortuneData>() {
            @Override
            void onResult(BaseHomeModel.HomeFortuneData data) {
                for (HomeHost.DataListener listener : new ArrayList<>(dataListeners)) {
                    listener.onHomeFortuneLoaded(data);
                }
            }
        });
    }

    private void loadUnreadMsg() {
        request(model.loadUnreadMsg(user.getToken()), new Request<UnreadMsgBean>() {
            @Override
            void onResult(UnreadMsgBean bean) {
                if (bean.success) {
                    for (HomeHost.DataListener listener : new ArrayList<>(dataListeners)) {
                        listener.onUnreadMsg(bean);
                    }
                }
            }
        });
    }

    public void addClickCount(String id) {
        // The answer is ignored; only the server-side click count matters.
        request(model.addConcernClickNum(id), new Request<AddConcernClickNumBean>() {
            @Override
            void onResult(AddConcernClickNumBean bean) {
            }
        });
    }

    public void loadTagMasters(String tagId) {
        // Any earlier tag load is cancelled first, so only the latest tag's masters reach the
        // views.
        stopTagMastersLoading();
        // This subscription is not added to requests; tagMasters alone holds it, and release
        // disposes it separately.
        tagMasters = model.loadTagMasters(tagId).subscribeWith(new Request<TagMasterListBean>() {
            @Override
            void onResult(TagMasterListBean bean) {
                for (ExpertView view : new ArrayList<>(expertViews)) {
                    view.onTagMastersLoaded(bean.data);
                }
            }

            @Override
            void onDone() {
                // The reference is cleared before restoring, so a later stopTagMastersLoading
                // finds nothing to dispose and does not restore the list state a second time.
                tagMasters = null;
                restoreListState();
            }
        });
    }

    /**
     * Abandons a tag's masters that are still loading; the list gets its state back.
     */
    public void stopTagMastersLoading() {
        if (tagMasters != null) {
            tagMasters.dispose();
            tagMasters = null;
            restoreListState();
        }
    }

    private void restoreListState() {
        for (ExpertView view : new ArrayList<>(expertViews)) {
            view.restoreListState();
        }
    }

    private <T> void request(Observable<T> request, Request<T> observer) {
        // subscribeWith returns the observer itself, which is also the Disposable kept in requests
        // until release clears them.
        requests.add(request.subscribeWith(observer));
    }

    private static <T> Observable<T> schedule(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * One answer: onResult with it, then onDone, which also follows an error.
     */
    private abstract static class Request<T> extends DisposableObserver<T> {
        @Override
        public void onNext(T value) {
            // Each value gives one onResult and then one onDone. An error skips onResult and gives
            // only onDone.
            onResult(value);
            onDone();
        }

        @Override
        public void onError(Throwable e) {
            // Failures are only logged; callers learn of them through onDone.
            Log.w(TAG, "request failed: " + e);
            onDone();
        }

        @Override
        public void onComplete() {
        }

        abstract void onResult(T value);

        void onDone() {
        }
    }
}
