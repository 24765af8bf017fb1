package com.common.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class DialogUtils {

    /**
     * Shows a new instance of the dialog class, tagged with its class name, unless one is
     * already showing under that tag.
     */
    public static void show(FragmentManager fm, Class<? extends DialogFragment> dialogClass) {
        String tag = dialogClass.getName();
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        try {
            dialogClass.newInstance().show(fm, tag);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + tag, e);
        }
    }
}
