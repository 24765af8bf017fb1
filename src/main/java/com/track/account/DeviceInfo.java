package com.track.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.app.UserInfoRegister;

/**
 * Ties this device's tracking to the logged-in user, kept in the preferences "track_account".
 */
public class DeviceInfo {

    static final String PREFS = "track_account";
    static final String KEY_USER_ID = "user_id";

    /**
     * Binds the logged-in user; does nothing without one.
     */
    public static void bindUser(Context context) {
        String userId = new UserInfoRegister(context).getUserId();
        if (!TextUtils.isEmpty(userId)) {
            prefs(context).edit().putString(KEY_USER_ID, userId).apply();
        }
    }

    public static void unbindUser(Context context) {
        prefs(context).edit().remove(KEY_USER_ID).apply();
    }

    /**
     * Forgets everything kept for tracking.
     */
    public static void clearCache(Context context) {
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
