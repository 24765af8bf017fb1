package com.common.app;

import android.content.Context;

import com.ncpocket.calendar.R;

/**
 * Facts about this build of the app. {@link #init(Context)} is called once by the application.
 */
public class AppInfo {
    private static String channel;

    private AppInfo() {
    }

    public static void init(Context context) {
        channel = context.getApplicationContext().getString(R.string.app_channel);
    }

    /**
     * The distribution channel; null before {@link #init(Context)}.
     */
    public static String getChannel() {
        return channel;
    }

    /**
     * Whether this build offers private chat with fortunetellers.
     */
    public static boolean isChatEnabled() {
        return true;
    }
}
