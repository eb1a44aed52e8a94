/*
 * Describes one member with contact details, avatar, user type and validity window, and moves it
 * between components as a Serializable or a Parcelable. writeToParcel and the Parcel constructor
 * walk the fields in the same order: the two times first as longs, then the strings and ints
 * interleaved exactly as written.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MemberInfoEntity implements Serializable, Parcelable {
    public long effectiveEndTime;
    public long effectiveStartTime;
    public String mobile;
    public String userName;
    public String avatar;
    public int userType;
    public int effectiveType;
    /**
     * userId is a String here, so it is parcelled with writeString and readString rather than as
     * an int.
     */
    public String userId;



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.effectiveEndTime);
        dest.writeLong(this.effectiveStartTime);
        dest.writeString(this.mobile);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeInt(this.userType);
        dest.writeInt(this.effectiveType);
        dest.writeString(this.userId);
    }

    public MemberInfoEntity() {
    }

    /**
     * Any change to the sequence in writeToParcel must be mirrored here, because a Parcel stores
     * values without names.
     */
    protected MemberInfoEntity(Parcel in) {
        this.effectiveEndTime = in.readLong();
        this.effectiveStartTime = in.readLong();
        this.mobile = in.readString();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.userType = in.readInt();
        this.effectiveType = in.readInt();
        this.userId = in.readString();
    }

    public static final Parcelable.Creator<MemberInfoEntity> CREATOR = new Parcelable.Creator<MemberInfoEntity>() {
        @Override
        public MemberInfoEntity createFromParcel(Parcel source) {
            return new MemberInfoEntity(source);
        }

        @Override
        public MemberInfoEntity[] newArray(int size) {
            return new MemberInfoEntity[size];
        }
    };
}
