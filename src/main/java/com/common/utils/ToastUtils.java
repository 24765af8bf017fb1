package com.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts without a caller's Context: the Application calls init(this) at start.
 */
public class ToastUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String text) {
        if (appContext == null) {
            throw new IllegalStateException("ToastUtils.init was not called");
        }
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
    }
}
