/*
 * Holds the route paths and extra keys that AppRouter, Navigator and Router share, plus three
 * helpers: a bare open, a web open with url, title, user id and a caller-chosen id key, and an
 * open of a server-given target.
 */
package com.common;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Route paths and the opens the three routers share.
 */
class Routes {

    static final String H5 = "/secondary/aty/H5Activity";
    static final String QUICK_TEST_WEB = "/secondary/aty/quickTestWeb";
    static final String NOTICE = "/secondary/aty/NoticeActivity";
    static final String MY_QUICK_TEST = "/secondary/aty/MyQuickTestActivity";

    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_USER_ID = "userId";
    static final String EXTRA_ID = "id";
    static final String EXTRA_TAB = "tab";
    static final String EXTRA_PARAM = "param";

    static void open(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
    }

    /**
     * The idKey lets one helper serve both web screens: Router passes "typeid" and the others pass
     * EXTRA_ID. Null values still go in as null extras.
     */
    static void openWeb(Context context, String path, String url, String title, String userId, String idKey, String id) {
        ARouter.getInstance().build(path)
                .withString(EXTRA_URL, url)
                .withString(EXTRA_TITLE, title)
                .withString(EXTRA_USER_ID, userId)
                .withString(idKey, id)
                .navigation(context);
    }

    /**
     * A server-given target: a route path (starting with "/") opened with the param as extra
     * "param"; anything else is logged and opens nothing.
     */
    static void openTarget(Context context, String target, String param) {
        // The null check comes first so a missing target is logged instead of throwing.
        if (target != null && target.startsWith("/")) {
            ARouter.getInstance().build(target).withString(EXTRA_PARAM, param).navigation(context);
        } else {
            Log.w("Routes", "unknown target: " + target);
        }
    }
}
