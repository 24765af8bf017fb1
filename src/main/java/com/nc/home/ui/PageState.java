package com.nc.home.ui;

/**
 * The home page that is visible now.
 */
public class PageState {
    private static int page;

    public static void set(int page) {
        PageState.page = page;
    }
}
