/*
 * Wraps an edited profile so it can travel as a Parcelable. writeToParcel writes the inherited
 * code, message and success and then the profile. The Parcel constructor must read them back in
 * exactly that order.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's profile after an edit; carried in {@code com.common.data.UpdateInfoResult}.
 */
public class UpdateUserInfo extends BaseBean implements Parcelable {
    public CheckUserInfo.Data.UserInfo data;

    public UpdateUserInfo() {
    }

    public UpdateUserInfo(CheckUserInfo.Data.UserInfo userInfo) {
        this.data = userInfo;
    }

    /**
     * Reads in writeToParcel's order; success comes back from one byte, and any nonzero value
     * means true.
     */
    protected UpdateUserInfo(Parcel in) {
        code = in.readInt();
        message = in.readString();
        success = in.readByte() != 0;
        // The profile class's loader is used so the nested Parcelable type can be resolved.
        data = in.readParcelable(CheckUserInfo.Data.UserInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances; each one goes through the Parcel constructor.
     */
    public static final Creator<UpdateUserInfo> CREATOR = new Creator<UpdateUserInfo>() {
        @Override
        public UpdateUserInfo createFromParcel(Parcel in) {
            return new UpdateUserInfo(in);
        }

        @Override
        public UpdateUserInfo[] newArray(int size) {
            return new UpdateUserInfo[size];
        }
    };
}
