/*
 * Wraps LocalBroadcastManager so screens can register, unregister and send the three app actions
 * with one call each; these broadcasts stay within the app's process.
 */
package com.common.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * The app's in-process broadcasts: login, edited personal data, changed concern.
 */
public class LocalBroadcasts {

    public static final String ACTION_LOGIN = "broadcast_action_login";
    public static final String ACTION_EDIT_PERSONAL_DATA = "broadcast_action_edit_personal_data";
    public static final String ACTION_CONCERN_CHANGED = "broadcast_action_concern_changed";

    /**
     * Registers the receiver for all three actions.
     */
    public static void register(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_LOGIN);
        filter.addAction(ACTION_EDIT_PERSONAL_DATA);
        filter.addAction(ACTION_CONCERN_CHANGED);
        // One receiver gets all three actions, so its onReceive must tell them apart by the
        // intent's action.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        // A null receiver is ignored, so teardown may call this even when registration never
        // happened.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        }
    }

    public static void send(Context context, Intent intent) {
        // Delivery is posted rather than run inline, so receivers run later on the main thread.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
