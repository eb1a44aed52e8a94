/*
 * Room access record with an address, a room number and its id, a validity window given by two
 * long times, and integer codes for the effective type, the user type and whether an entrance
 * exists. It can be passed through Serializable or as a Parcelable, where writeToParcel and the
 * Parcel constructor must stay a matched pair.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RoomInfoEntity implements Serializable, Parcelable {

    public long effectiveStartTime;
    public String address;
    public String roomNo;
    public String roomNoId;
    public long effectiveEndTime;
    public int effectiveType;
    public int userType;
    public int isExistEntrance;

    public RoomInfoEntity() {
    }

    /**
     * A Parcel stores values by position, not by name, so these reads follow the exact order and
     * types that writeToParcel writes. Reordering one side alone shifts every later field: roomNo
     * would receive the address, for example.
     */
    protected RoomInfoEntity(Parcel in) {
        effectiveStartTime = in.readLong();
        address = in.readString();
        roomNo = in.readString();
        roomNoId = in.readString();
        effectiveEndTime = in.readLong();
        effectiveType = in.readInt();
        userType = in.readInt();
        isExistEntrance = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild objects; createFromParcel calls the Parcel
     * constructor and newArray allocates an empty typed array.
     */
    public static final Creator<RoomInfoEntity> CREATOR = new Creator<RoomInfoEntity>() {
        @Override
        public RoomInfoEntity createFromParcel(Parcel in) {
            return new RoomInfoEntity(in);
        }

        @Override
        public RoomInfoEntity[] newArray(int size) {
            return new RoomInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed write order of two longs, three strings, one long and three ints; the Parcel
        // constructor reads them back in this same sequence.
        dest.writeLong(effectiveStartTime);
        dest.writeString(address);
        dest.writeString(roomNo);
        dest.writeString(roomNoId);
        dest.writeLong(effectiveEndTime);
        dest.writeInt(effectiveType);
        dest.writeInt(userType);
        dest.writeInt(isExistEntrance);
    }
}
