package com.nc.home.ui;

import android.content.Context;

/**
 * The data calls of a user's home and "mine" pages.
 */
public class HomeModel extends BaseHomeModel {

    public HomeModel(Context context) {
        super(context);
    }
}
