package com.device.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This installation's id, sent with a login as its registration id.
 */
public class DeviceInfo {
    private static final String PREFS = "device_info";
    private static final String KEY_DEVICE_ID = "device_id";

    private DeviceInfo() {
    }

    /**
     * A random id made on first use and kept in the app's preferences, so it stays the same.
     */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
