package com.common.result;

import android.content.Context;
import android.content.Intent;

import com.common.broadcast.LocalBroadcasts;

/**
 * Hands an edit-info result (extras modify_type, extra_result_login_information_data) to every
 * screen that listens, as the broadcast_action_edit_personal_data broadcast.
 */
public class ResultLauncher {

    public static void start(Context context, Intent intent) {
        intent.setAction(LocalBroadcasts.ACTION_EDIT_PERSONAL_DATA);
        LocalBroadcasts.send(context, intent);
    }
}
