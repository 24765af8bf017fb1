package com.common.app;

import com.core.bean.CheckUserInfo;

/**
 * The logged-in user as the screens read it.
 */
public interface UserInfoProvider {

    String getUserId();

    String getToken();

    boolean isLoggedIn();

    String getHeadImage();

    void setHeadImage(String headImage);

    /**
     * A key of UserInfoRegister.DEFAULT_AVATARS, from the profile's sex.
     */
    Integer getAvatarType();

    /**
     * Null until the profile is known.
     */
    CheckUserInfo.Data.UserInfo getProfile();
}
