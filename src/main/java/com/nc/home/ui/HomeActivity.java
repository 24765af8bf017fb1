package com.nc.home.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.BaseActivity;

/**
 * The launcher: hosts the home tabs.
 */
@Route(path = "/home/aty/main")
public class HomeActivity extends BaseActivity implements HomeHost, HomeCallback {

    @Override
    public void openPersonalCenter() {
        ARouter.getInstance().build("/home/aty/mine").navigation(this);
    }
}
