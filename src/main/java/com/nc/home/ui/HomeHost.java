package com.nc.home.ui;

import com.core.bean.CheckUserInfo;
import com.core.bean.UnreadMsgBean;

/**
 * The activity that hosts the home tabs. Child fragments register their listeners with the
 * presenter through these roles.
 */
public interface HomeHost {

    interface DataListener {
        void onUnreadMsg(UnreadMsgBean unreadMsgBean);

        void onHomeFortuneLoaded(BaseHomeModel.HomeFortuneData data);
    }

    interface UserInfoListener {
        void onUserInfoChecked(CheckUserInfo.Data.UserInfo userInfo);

        void onUserInfoUpdated(CheckUserInfo.Data.UserInfo userInfo);

        void updateLoginState(boolean loggedIn);
    }
}
