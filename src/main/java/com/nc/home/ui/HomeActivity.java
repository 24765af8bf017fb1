package com.nc.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.common.BaseActivity;
import com.common.app.UserInfoRegister;
import com.core.bean.CheckUserInfo;
import com.nc.home.R;

/**
 * The launcher: hosts the home tabs, a user's or a fortuneteller's after the saved profile's role.
 */
@Route(path = "/home/aty/main")
public class HomeActivity extends BaseActivity implements HomeHost, HomeCallback {
    static final String TAG_HOME = "home";
    static final String ROLE_FORTUNETELLER = "fortuneteller";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // A recreated activity gets the retained home fragment back under its tag.
        if (getSupportFragmentManager().findFragmentByTag(TAG_HOME) == null) {
            CheckUserInfo.Data data = new CheckUserInfo.Data();
            data.userInfo = new UserInfoRegister(this).getProfile();
            Fragment home = data.userInfo != null && ROLE_FORTUNETELLER.equals(data.userInfo.role)
                    ? new FortunetellerHomeFragment() : new HomeFragment();
            home.setArguments(BaseHomeFragment.createArguments(null, data, BaseHomeFragment.NO_INDEX));
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, home, TAG_HOME).commit();
        }
    }

    /**
     * Results of what Navigator starts from the activity (login, edit info, message centre) go to
     * the home fragment; those a fragment started itself reach it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment home = getSupportFragmentManager().findFragmentByTag(TAG_HOME);
        if (home != null && (requestCode & 0xffff0000) == 0) {
            home.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void openPersonalCenter() {
        ARouter.getInstance().build("/home/aty/mine").navigation(this);
    }
}
