/*
 * Adds no fields to BaseBean; it only makes the three envelope fields Parcelable, so the answer
 * fits in a Bundle.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Answer of the version check; handed to the home fragment in its arguments.
 */
public class AppVersion extends BaseBean implements Parcelable {

    public AppVersion() {
    }

    /**
     * Reads code, message and success in the exact order writeToParcel writes them; changing one
     * side alone scrambles the values.
     */
    protected AppVersion(Parcel in) {
        code = in.readInt();
        message = in.readString();
        success = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        // success travels as a byte, 1 for true and 0 for false.
        dest.writeByte((byte) (success ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel in) {
            return new AppVersion(in);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };
}
