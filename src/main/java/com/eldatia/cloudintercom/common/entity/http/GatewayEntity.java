/*
 * Gateway record with credentials and a selection flag, passed between components as a Parcelable
 * or a Serializable; the Parcel constructor reads password, snid, name, id and isChecked in the
 * order writeToParcel writes them.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GatewayEntity implements Parcelable, Serializable {
    public String password;
    public String snid;
    public String name;
    public int id;
    /**
     * This selection state is carried in the Parcel too, so a gateway that is checked stays
     * checked after it is passed on.
     */
    public boolean isChecked = false;


    /*-----------------------以下方法是实现parcelable的方法-------------------*/
    @Override
    public int describeContents() {
        return 0;
    }

    public GatewayEntity() {
    }

    protected GatewayEntity(Parcel in) {
        this.password = in.readString();
        this.snid = in.readString();
        this.name = in.readString();
        this.id = in.readInt();
        // The flag travels as a byte, 1 for true, and any non-zero byte reads back as true.
        this.isChecked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.password);
        dest.writeString(this.snid);
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<GatewayEntity> CREATOR = new Parcelable.Creator<GatewayEntity>() {
        @Override
        public GatewayEntity createFromParcel(Parcel source) {
            return new GatewayEntity(source);
        }

        @Override
        public GatewayEntity[] newArray(int size) {
            return new GatewayEntity[size];
        }
    };
}
