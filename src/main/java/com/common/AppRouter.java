package com.common;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the screens the mine page's menus and orders lead to.
 */
public class AppRouter {

    public static final int PAGE_QUICK_TEST_COMPLETED = 0;
    public static final int PAGE_QUICK_TEST_DOING = 1;
    public static final int PAGE_MESSAGE = 4;

    /**
     * A page by code: the quick-test orders at the completed or in-progress tab, or the message centre.
     */
    public static void openPage(Context context, int page) {
        switch (page) {
            case PAGE_QUICK_TEST_COMPLETED:
            case PAGE_QUICK_TEST_DOING:
                ARouter.getInstance().build(Routes.MY_QUICK_TEST).withInt(Routes.EXTRA_TAB, page).navigation(context);
                break;
            case PAGE_MESSAGE:
                Routes.open(context, Routes.NOTICE);
                break;
            default:
                Log.w("AppRouter", "unknown page: " + page);
        }
    }

    public static void openQuickTestList(Context context) {
        Routes.open(context, Routes.MY_QUICK_TEST);
    }

    public static void openOrderList(Context context) {
        Routes.open(context, "/secondary/aty/MyAllOrder");
    }

    /**
     * The orders of one status (extra "status": "0" waiting for payment, "1" in progress,
     * "2" waiting for evaluation).
     */
    public static void openOrderStatus(Context context, String status) {
        ARouter.getInstance().build("/secondary/aty/myOrder").withString("status", status).navigation(context);
    }

    public static void openBanner(Context context, String url, String title, String userId, String id) {
        Routes.openWeb(context, Routes.H5, url, title, userId, Routes.EXTRA_ID, id);
    }

    public static void openTarget(Context context, String target, String param) {
        Routes.openTarget(context, target, param);
    }

    public static void openRecentBrowse(Context context) {
        Routes.open(context, "/secondary/aty/RecentBrowseActivity");
    }

    public static void openWebPage(Context context, String url, String title) {
        Routes.openWeb(context, Routes.H5, url, title, null, Routes.EXTRA_ID, null);
    }

    public static void openAboutUs(Context context) {
        Routes.open(context, "/secondary/aty/AboutUsActivity");
    }
}
