package com.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.UpdateUserInfo;
import com.google.gson.Gson;

/**
 * An edited profile handed back from an edit screen; userInfo.data is the updated user. The bean
 * crosses a Parcel as JSON.
 */
public class UpdateInfoResult implements Parcelable {

    private static final Gson GSON = new Gson();

    public UpdateUserInfo userInfo;

    public UpdateInfoResult() {
    }

    protected UpdateInfoResult(Parcel in) {
        String json = in.readString();
        userInfo = json == null ? null : GSON.fromJson(json, UpdateUserInfo.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userInfo == null ? null : GSON.toJson(userInfo));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateInfoResult> CREATOR = new Creator<UpdateInfoResult>() {
        @Override
        public UpdateInfoResult createFromParcel(Parcel in) {
            return new UpdateInfoResult(in);
        }

        @Override
        public UpdateInfoResult[] newArray(int size) {
            return new UpdateInfoResult[size];
        }
    };
}
