/*
 * Carries a login's token, user id and phone between screens as one Parcelable extra.
 */
package com.common.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a successful login hands back: the session token, the user id and the phone number.
 */
public class LoginResult implements Parcelable {

    public String token;
    public String userId;
    public String phone;

    public LoginResult() {
    }

    /**
     * Fields are read in the same order writeToParcel writes them; adding a field means changing
     * both places together.
     */
    protected LoginResult(Parcel in) {
        token = in.readString();
        userId = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(userId);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild the object from an Intent extra.
     */
    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
