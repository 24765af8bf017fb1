package com.common;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the screens the mine page and the quick tests lead to.
 */
public class Router {

    /**
     * A quick test's web page; typeId goes as extra "typeid".
     */
    public static void openUrl(Context context, String url, String title, String userId, String typeId) {
        Routes.openWeb(context, Routes.QUICK_TEST_WEB, url, title, userId, "typeid", typeId);
    }

    public static void openCoupon(Context context) {
        Routes.open(context, "/secondary/aty/CouponsActivity");
    }

    public static void openConcern(Context context) {
        Routes.open(context, "/secondary/aty/ConcernedActivity");
    }

    /**
     * The quick-test orders at a tab (extra "tab": 0 completed, 1 in progress, 2 waiting for payment).
     */
    public static void openOrderList(Context context, int tab) {
        ARouter.getInstance().build(Routes.MY_QUICK_TEST).withInt(Routes.EXTRA_TAB, tab).navigation(context);
    }

    public static void openChat(Context context, String userId, String name, String orderId) {
        ARouter.getInstance().build("/chat/aty/chat")
                .withString(Routes.EXTRA_USER_ID, userId)
                .withString("name", name)
                .withString("orderId", orderId)
                .navigation(context);
    }

    public static void openWithdraw(Activity activity, int requestCode) {
        ARouter.getInstance().build("/secondary/aty/WithdrawActivity").navigation(activity, requestCode);
    }

    public static void openAccountRecord(Context context) {
        Routes.open(context, "/secondary/aty/MoneyRecordActivity");
    }
}
