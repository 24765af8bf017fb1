package com.ncpocket.calendar;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$home;
import com.alibaba.android.arouter.routes.ARouter$$Group$$secondary;
import com.common.app.AppInfo;
import com.common.utils.ToastUtils;
import com.core.api.ApiClient;

/**
 * The app's start: sets up what every screen shares before the launcher opens. The backend's base
 * URL is the setting R.string.backend_base_url.
 */
public class CalendarApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInfo.init(this);
        ApiClient.init(getString(R.string.backend_base_url));
        ToastUtils.init(this);
        ARouter.init(this);
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$home());
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$secondary());
    }
}
