package com.core.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Usage events. The analytics service the events went to is not rebuilt: each event is written to
 * the log, where it can be followed.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event: " + eventId);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        Log.i(TAG, "event: " + eventId + ", label: " + label);
    }
}
