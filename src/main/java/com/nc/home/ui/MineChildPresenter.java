package com.nc.home.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.common.BasePresenter;
import com.common.app.UserInfoRegister;
import com.core.bean.CheckUserInfo;
import com.core.bean.LoginResultBean;
import com.core.bean.UnreadMsgBean;
import com.core.bean.UpdateLoadImgBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * What the two "mine" pages share: the session, the page's data in one zip, the avatar upload.
 */
public abstract class MineChildPresenter extends BasePresenter<MineChildView> {

    public interface UserInfoListener {
        void onLoginResult(LoginResultBean resultBean, CheckUserInfo userInfo);

        void onLogout();

        void onUserInfoLoaded(CheckUserInfo.Data.UserInfo userInfo);

        void onUserInfoUpdated(CheckUserInfo.Data.UserInfo userInfo);
    }

    public interface MessageListener {
        void onUnreadMessage(UnreadMsgBean unreadMsgBean);
    }

    public interface AvatarListener {
        void onUploadSuccess(Bitmap avatar, UpdateLoadImgBean model);

        void onUploadFailed();
    }

    private static final String TAG = "MineChildPresenter";

    private final BaseHomeModel model;
    private final UserInfoRegister session;
    private final List<UserInfoListener> userInfoListeners = new ArrayList<>();
    private final List<AvatarListener> avatarListeners = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable refreshing;

    MineChildPresenter(Context context, BaseHomeModel model) {
        this.model = model;
        this.session = new UserInfoRegister(context);
    }

    /**
     * The page's requests for this token, zipped; index 0 is the CheckUserInfo.
     */
    abstract Observable<Object[]> loadAll(String token);

    /**
     * Hands the zipped results to the view; null when no user is logged in.
     */
    abstract void showAll(Object[] results);

    /**
     * A logged-in user's data starts loading here (the page itself starts it only when logged out).
     */
    @Override
    public void attachView(MineChildView view) {
        super.attachView(view);
        if (isLoggedIn()) {
            refreshData();
        }
    }

    /**
     * Reloads the page (a running reload is dropped); ends with onRefreshStop, also on an error.
     * Logged out, the page gets empty data at once.
     */
    public void refreshData() {
        if (refreshing != null) {
            disposables.remove(refreshing);
        }
        if (!isLoggedIn()) {
            showAll(null);
            stopRefresh();
            return;
        }
        refreshing = loadAll(session.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] results) throws Exception {
                        CheckUserInfo info = (CheckUserInfo) results[0];
                        if (info != null && info.success && info.data != null && info.data.userInfo != null) {
                            session.saveProfile(info.data.userInfo);
                        }
                        showAll(results);
                        stopRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Log.w(TAG, "mine page not loaded", e);
                        stopRefresh();
                    }
                });
        disposables.add(refreshing);
    }

    private void stopRefresh() {
        if (getView() != null) {
            getView().onRefreshStop();
        }
    }

    /**
     * Zips the requests into one array, in the order given.
     */
    static Observable<Object[]> zipAll(List<Observable<?>> requests) {
        return Observable.zip(requests, new Function<Object[], Object[]>() {
            @Override
            public Object[] apply(Object[] results) throws Exception {
                return results;
            }
        });
    }

    /**
     * Uploads the avatar; on success it becomes the session's head image and every AvatarListener
     * hears of it.
     */
    public void uploadAvatar(final Bitmap avatar) {
        Observable<UpdateLoadImgBean> upload;
        try {
            upload = model.uploadAvatar(session.getToken(), avatar);
        } catch (NullPointerException e) {
            uploadFailed();
            return;
        }
        disposables.add(upload.subscribe(new Consumer<UpdateLoadImgBean>() {
            @Override
            public void accept(UpdateLoadImgBean bean) throws Exception {
                if (!bean.success) {
                    uploadFailed();
                    return;
                }
                session.setHeadImage(bean.data);
                for (AvatarListener listener : new ArrayList<>(avatarListeners)) {
                    listener.onUploadSuccess(avatar, bean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Log.w(TAG, "avatar not uploaded", e);
                uploadFailed();
            }
        }));
    }

    private void uploadFailed() {
        for (AvatarListener listener : new ArrayList<>(avatarListeners)) {
            listener.onUploadFailed();
        }
    }

    /**
     * An edited profile: kept in the session when save is set, told to the UserInfoListeners when
     * notify is set.
     */
    public void updateUserInfo(boolean save, CheckUserInfo.Data.UserInfo userInfo, boolean notify) {
        if (save && userInfo != null) {
            session.saveProfile(userInfo);
        }
        if (notify) {
            for (UserInfoListener listener : new ArrayList<>(userInfoListeners)) {
                listener.onUserInfoUpdated(userInfo);
            }
        }
    }

    public UserInfoRegister getSession() {
        return session;
    }

    public boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    /** A listener already added is not added twice (the page adds itself on every view creation). */
    public void addUserInfoListener(UserInfoListener listener) {
        if (!userInfoListeners.contains(listener)) {
            userInfoListeners.add(listener);
        }
    }

    public void removeUserInfoListener(UserInfoListener listener) {
        userInfoListeners.remove(listener);
    }

    public void addAvatarListener(AvatarListener listener) {
        if (!avatarListeners.contains(listener)) {
            avatarListeners.add(listener);
        }
    }

    public void removeAvatarListener(AvatarListener listener) {
        avatarListeners.remove(listener);
    }

    /**
     * Drops the view and every running request; safe to call twice.
     */
    @Override
    public void release() {
        super.release();
        disposables.clear();
    }
}
