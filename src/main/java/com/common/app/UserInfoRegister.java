package com.common.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.data.LoginResult;
import com.core.bean.CheckUserInfo;
import com.google.gson.Gson;
import com.ncpocket.calendar.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user, kept in the app's preferences "user_info": token, user id, head image and
 * the profile (as JSON).
 */
public class UserInfoRegister implements UserInfoProvider {

    public static final int AVATAR_MALE = 1;
    public static final int AVATAR_FEMALE = 2;

    /**
     * Default avatar (mipmap id) by avatar type.
     */
    public static final Map<Integer, Integer> DEFAULT_AVATARS;
    /**
     * Avatar (mipmap id) by Chinese zodiac animal; the null and empty keys (no user, no zodiac)
     * give the male default.
     */
    public static final Map<String, Integer> zodiacAvatars;

    static {
        Map<Integer, Integer> avatars = new HashMap<>();
        avatars.put(AVATAR_MALE, R.mipmap.avatar_default_male);
        avatars.put(AVATAR_FEMALE, R.mipmap.avatar_default_female);
        DEFAULT_AVATARS = Collections.unmodifiableMap(avatars);

        Map<String, Integer> zodiacs = new HashMap<>();
        zodiacs.put(null, R.mipmap.avatar_default_male);
        zodiacs.put("", R.mipmap.avatar_default_male);
        zodiacs.put("鼠", R.mipmap.avatar_zodiac_rat);
        zodiacs.put("牛", R.mipmap.avatar_zodiac_ox);
        zodiacs.put("虎", R.mipmap.avatar_zodiac_tiger);
        zodiacs.put("兔", R.mipmap.avatar_zodiac_rabbit);
        zodiacs.put("龙", R.mipmap.avatar_zodiac_dragon);
        zodiacs.put("蛇", R.mipmap.avatar_zodiac_snake);
        zodiacs.put("马", R.mipmap.avatar_zodiac_horse);
        zodiacs.put("羊", R.mipmap.avatar_zodiac_goat);
        zodiacs.put("猴", R.mipmap.avatar_zodiac_monkey);
        zodiacs.put("鸡", R.mipmap.avatar_zodiac_rooster);
        zodiacs.put("狗", R.mipmap.avatar_zodiac_dog);
        zodiacs.put("猪", R.mipmap.avatar_zodiac_pig);
        zodiacAvatars = Collections.unmodifiableMap(zodiacs);
    }

    static final String PREFS = "user_info";
    static final String KEY_TOKEN = "token";
    static final String KEY_USER_ID = "user_id";
    static final String KEY_HEAD_IMAGE = "head_image";
    static final String KEY_PROFILE = "profile";

    private static final Gson GSON = new Gson();

    private final SharedPreferences prefs;

    public UserInfoRegister(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    @Override
    public String getToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    @Override
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public String getHeadImage() {
        return prefs.getString(KEY_HEAD_IMAGE, null);
    }

    /**
     * Also updates the kept profile's head image.
     */
    @Override
    public void setHeadImage(String headImage) {
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_HEAD_IMAGE, headImage);
        CheckUserInfo.Data.UserInfo profile = getProfile();
        if (profile != null) {
            profile.headImage = headImage;
            editor.putString(KEY_PROFILE, GSON.toJson(profile));
        }
        editor.apply();
    }

    /**
     * Female only when the profile says so; no profile or no sex gives the male default.
     */
    @Override
    public Integer getAvatarType() {
        CheckUserInfo.Data.UserInfo profile = getProfile();
        boolean male = profile == null || TextUtils.isEmpty(profile.sex) || profile.isMale();
        return male ? AVATAR_MALE : AVATAR_FEMALE;
    }

    @Override
    public CheckUserInfo.Data.UserInfo getProfile() {
        String json = prefs.getString(KEY_PROFILE, null);
        return json == null ? null : GSON.fromJson(json, CheckUserInfo.Data.UserInfo.class);
    }

    /**
     * Starts a session. A different user's profile and head image are dropped.
     */
    public void saveLogin(LoginResult result) {
        SharedPreferences.Editor editor = prefs.edit();
        if (!TextUtils.equals(result.userId, getUserId())) {
            editor.remove(KEY_PROFILE).remove(KEY_HEAD_IMAGE);
        }
        editor.putString(KEY_TOKEN, result.token)
                .putString(KEY_USER_ID, result.userId)
                .apply();
    }

    /**
     * Keeps the profile; its head image, and its user id when it has one, become the current ones.
     */
    public void saveProfile(CheckUserInfo.Data.UserInfo profile) {
        SharedPreferences.Editor editor = prefs.edit()
                .putString(KEY_PROFILE, GSON.toJson(profile))
                .putString(KEY_HEAD_IMAGE, profile.headImage);
        if (!TextUtils.isEmpty(profile.userId)) {
            editor.putString(KEY_USER_ID, profile.userId);
        }
        editor.apply();
    }

    /**
     * Logs out: forgets the session and the profile.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
