package com.common.utils;

import android.text.TextUtils;

public class PhoneUtils {

    /**
     * Masks the middle four digits of an 11-digit mobile number: 138****5678. Any other value is
     * returned as it is.
     */
    public static String formatMobile(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }
}
