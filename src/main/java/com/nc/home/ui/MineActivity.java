package com.nc.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.app.UserInfoRegister;
import com.core.bean.CheckUserInfo;

/**
 * The personal centre of a user or a fortuneteller.
 */
@Route(path = "/home/aty/mine")
public class MineActivity extends BaseActivity {

    static final String ROLE_FORTUNETELLER = "fortuneteller";
    /** The settings page, opened by the page's menu. */
    static final int REQUEST_SETTINGS = 3;
    static final int REQUEST_WITHDRAW = 36;
    private static final String TAG_MINE = "mine";

    /**
     * The page follows the saved profile's role. The page is retained, so after a recreation the
     * restored one is kept.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportFragmentManager().findFragmentByTag(TAG_MINE) == null) {
            CheckUserInfo.Data.UserInfo profile = new UserInfoRegister(this).getProfile();
            Fragment page = profile != null && ROLE_FORTUNETELLER.equals(profile.role)
                    ? new MineFortunetellerFragment() : new MineFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, TAG_MINE).commit();
        }
    }

    /**
     * The page opens settings and withdraw through this activity, so their results go on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS || requestCode == REQUEST_WITHDRAW) {
            Fragment page = getSupportFragmentManager().findFragmentByTag(TAG_MINE);
            if (page != null) {
                page.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
