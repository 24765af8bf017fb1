package com.nc.homesecondary.ui.quicktest;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.nc.homesecondary.ui.h5.H5Activity;

/**
 * Opened through the router path below with a quick test's "url" (and "title"): a web page as
 * H5Activity shows it.
 */
@Route(path = "/secondary/aty/quickTestWeb")
public class QuickTestWebActivity extends H5Activity {
}
