/*
 * Wraps the profile as data, which holds userInfo. Only Data and UserInfo are Parcelable, so data
 * or userInfo can go into a Parcel but the whole answer cannot. Each of the two classes writes its
 * fields in writeToParcel and reads them back in the same order in its protected constructor, and
 * each CREATOR calls that constructor.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user's profile (GET /user/checkUserInfo).
 */
public class CheckUserInfo extends BaseBean {
    public Data data;

    public static class Data implements Parcelable {
        public UserInfo userInfo;

        public Data() {
        }

        protected Data(Parcel in) {
            // readParcelable needs UserInfo's class loader to find its CREATOR; a null userInfo
            // written by writeParcelable reads back as null.
            userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(userInfo, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a Data through its Parcel constructor; newArray gives an array of nulls of the
         * requested size.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public static class UserInfo implements Parcelable {
            public String userId;
            public String nickName;
            public String mobileNo;
            public String headImage;
            /** "1" male, "2" female, or empty when not filled. */
            public String sex;
            public String zodiac;
            /** "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; empty when not filled. */
            public String birthday;
            public String age;
            /** "user" or "fortuneteller". */
            public String role;

            public UserInfo() {
            }

            /**
             * Reads nine strings, userId to role, in the order writeToParcel writes them; a new
             * field has to be added at the same place in both.
             */
            protected UserInfo(Parcel in) {
                userId = in.readString();
                nickName = in.readString();
                mobileNo = in.readString();
                headImage = in.readString();
                sex = in.readString();
                zodiac = in.readString();
                birthday = in.readString();
                age = in.readString();
                role = in.readString();
            }

            /**
             * True only for "1"; a sex of "2", empty or null gives false, so false does not mean
             * female.
             */
            public boolean isMale() {
                return "1".equals(sex);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(userId);
                dest.writeString(nickName);
                dest.writeString(mobileNo);
                dest.writeString(headImage);
                dest.writeString(sex);
                dest.writeString(zodiac);
                dest.writeString(birthday);
                dest.writeString(age);
                dest.writeString(role);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
                @Override
                public UserInfo createFromParcel(Parcel in) {
                    return new UserInfo(in);
                }

                @Override
                public UserInfo[] newArray(int size) {
                    return new UserInfo[size];
                }
            };
        }
    }
}
