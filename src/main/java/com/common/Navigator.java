/*
 * Each method opens one screen the home page leads to, through ARouter by path, except login,
 * which is started by class name. Plain screens go through Routes.open, and web pages go through
 * Routes.openWeb with the H5 path and the id under extra "id". The three for-result opens take an
 * Activity so the answer comes back to its onActivityResult with the given request code; the rest
 * accept any Context.
 */
package com.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.core.bean.AttentionBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.KnowledgeBean;

/**
 * Opens the screens the home page leads to.
 */
public class Navigator {

    /**
     * This is a class name, not a route path; setClassName resolves it inside the calling
     * activity's own app package.
     */
    static final String LOGIN_ACTIVITY = "com.nc.user.ui.login.LoginActivity";

    /**
     * The login screen, for result: RESULT_OK carries extras extra_result_login_login_data
     * (LoginResult) and extra_result_login_information_data (UpdateInfoResult).
     */
    public static void startLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent().setClassName(activity, LOGIN_ACTIVITY), requestCode);
    }

    /**
     * The edit-info screen of the user module, for result, with the profile (extra "profile").
     */
    public static void startEditInfo(Activity activity, int requestCode, CheckUserInfo.Data.UserInfo profile) {
        // Navigating with a request code starts the screen for result, and the profile must be
        // Parcelable to travel as an extra.
        ARouter.getInstance().build("/user/aty/editInfo").withParcelable("profile", profile).navigation(activity, requestCode);
    }

    public static void openTodayRecommend(Context context, String typeId, String questionSysId, String title) {
        // The question's type and system ids go under the lowercase keys typeid and questionsysid,
        // which the detail screen must read by the same names.
        ARouter.getInstance().build("/secondary/aty/QuestionDetailActivity")
                .withString("typeid", typeId)
                .withString("questionsysid", questionSysId)
                .withString(Routes.EXTRA_TITLE, title)
                .navigation(context);
    }

    public static void openAttention(Context context, String url, String title, String userId, AttentionBean.DataBean item) {
        // A null item sends a null id extra rather than skipping the open.
        Routes.openWeb(context, Routes.H5, url, title, userId, Routes.EXTRA_ID, item != null ? item.id : null);
    }

    public static void openTodayHot(Context context) {
        Routes.open(context, "/secondary/aty/TodayHot");
    }

    public static void openTest(Context context) {
        Routes.open(context, "/home/aty/quickTest");
    }

    public static void openMasterDetail(Context context, String masterId) {
        ARouter.getInstance().build("/fortuneteller/aty/masterDetail").withString("masterId", masterId).navigation(context);
    }

    public static void openMasterList(Context context) {
        Routes.open(context, "/fortuneteller/aty/masterList");
    }

    /**
     * Only targets starting with "/" open anything; anything else is just logged by
     * Routes.openTarget.
     */
    public static void openTarget(Context context, String target, String param) {
        Routes.openTarget(context, target, param);
    }

    public static void openWebPage(Context context, String url, String title, String userId, String id) {
        Routes.openWeb(context, Routes.H5, url, title, userId, Routes.EXTRA_ID, id);
    }

    /**
     * The message centre, for result (the home page passes its logout request code).
     */
    public static void openMessageCenter(Activity activity, int requestCode) {
        ARouter.getInstance().build(Routes.NOTICE).navigation(activity, requestCode);
    }

    public static void openKnowledge(Context context, KnowledgeBean.DataBean item) {
        // The item must not be null, since its title and main content are read directly; the
        // content goes under extra "content".
        ARouter.getInstance().build("/secondary/aty/knowledge")
                .withString(Routes.EXTRA_TITLE, item.title)
                .withString("content", item.maincontent)
                .navigation(context);
    }

    public static void openHotArticle(Context context, String id) {
        ARouter.getInstance().build("/secondary/aty/HotArticleDetail").withString(Routes.EXTRA_ID, id).navigation(context);
    }

    public static void openHotArticleList(Context context) {
        Routes.open(context, "/secondary/aty/HotArticleActivity");
    }
}
