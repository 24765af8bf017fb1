package com.nc.home.ui;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;

/**
 * The personal centre of a user or a fortuneteller.
 */
@Route(path = "/home/aty/mine")
public class MineActivity extends BaseActivity {
}
