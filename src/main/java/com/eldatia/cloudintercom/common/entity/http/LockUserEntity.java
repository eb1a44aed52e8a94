/*
 * Describes one lock user, with the lock and gateway ids, mobile, type, name and validity window,
 * and moves it between components as a Serializable or a Parcelable. writeToParcel and the Parcel
 * constructor share one field order, so a field added to one must be added at the same position in
 * the other. No equals is defined, so two instances match only when they are the same object.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LockUserEntity implements Serializable, Parcelable {
    /**
     * Both times are longs written with writeLong, so they keep their full 64-bit range through a
     * Parcel.
     */
    public long effectiveEndTime;
    public long effectiveStartTime;
    public int effectiveType;
    public String getewayId;
    public String lockId;
    public String lockUserId;
    public String mobile;
    public int type;
    public String userName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.effectiveEndTime);
        dest.writeLong(this.effectiveStartTime);
        dest.writeInt(this.effectiveType);
        dest.writeString(this.getewayId);
        dest.writeString(this.lockId);
        dest.writeString(this.lockUserId);
        dest.writeString(this.mobile);
        dest.writeInt(this.type);
        dest.writeString(this.userName);
    }

    public LockUserEntity() {
    }

    protected LockUserEntity(Parcel in) {
        this.effectiveEndTime = in.readLong();
        this.effectiveStartTime = in.readLong();
        this.effectiveType = in.readInt();
        this.getewayId = in.readString();
        this.lockId = in.readString();
        this.lockUserId = in.readString();
        this.mobile = in.readString();
        this.type = in.readInt();
        this.userName = in.readString();
    }

    public static final Creator<LockUserEntity> CREATOR = new Creator<LockUserEntity>() {
        @Override
        public LockUserEntity createFromParcel(Parcel source) {
            return new LockUserEntity(source);
        }

        @Override
        public LockUserEntity[] newArray(int size) {
            return new LockUserEntity[size];
        }
    };
}
