package com.nc.home.ui;

import android.content.Context;

/**
 * The data calls of a fortuneteller's home and "mine" pages.
 */
public class FortunetellerHomeModel extends BaseHomeModel {

    public FortunetellerHomeModel(Context context) {
        super(context);
    }
}
