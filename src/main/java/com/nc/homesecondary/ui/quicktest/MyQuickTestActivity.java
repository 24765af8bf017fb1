package com.nc.homesecondary.ui.quicktest;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;

/**
 * Opened through the router path below. Its screen is not part of this program: a titled empty page.
 */
@Route(path = "/secondary/aty/MyQuickTestActivity")
public class MyQuickTestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的测算");
    }
}
