package com.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    /**
     * Adds a new instance of the fragment class to the container, tagged with its class name.
     * When the manager already holds it (restored after recreation), nothing is added.
     */
    public static void addFragment(FragmentManager fm, Class<? extends Fragment> fragmentClass, int containerId) {
        String tag = fragmentClass.getName();
        if (fm.findFragmentByTag(tag) != null) {
            return;
        }
        try {
            fm.beginTransaction().add(containerId, fragmentClass.newInstance(), tag).commit();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("cannot create " + tag, e);
        }
    }
}
