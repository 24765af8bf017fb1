/*
 * Wraps one UpdateUserInfo so an edited profile can travel as a single Parcelable extra.
 */
package com.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.UpdateUserInfo;

/**
 * An edited profile handed back from an edit screen; userInfo.data is the updated user.
 */
public class UpdateInfoResult implements Parcelable {

    public UpdateUserInfo userInfo;

    public UpdateInfoResult() {
    }

    protected UpdateInfoResult(Parcel in) {
        // The UpdateUserInfo class loader is needed to find its CREATOR, and a null userInfo
        // written by writeParcelable reads back as null.
        userInfo = in.readParcelable(UpdateUserInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed on unchanged to the nested object's own writeToParcel.
        dest.writeParcelable(userInfo, flags);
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
