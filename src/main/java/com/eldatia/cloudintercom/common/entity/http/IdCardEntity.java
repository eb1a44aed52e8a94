/*
 * Carries a user name and the encryptIdCard string between components as a Serializable or a
 * Parcelable; the class stores the value as given and does no encryption or decoding itself.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 解析身份证的实体
 */
public class IdCardEntity implements Serializable, Parcelable {
    public String userName;
    public String encryptIdCard;


    /*-----------------------以下方法是实现parcelable的方法-------------------*/


    public IdCardEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads userName and then encryptIdCard, the order writeToParcel uses; either one comes back
     * null if null was written.
     */
    protected IdCardEntity(Parcel in) {
        this.userName = in.readString();
        this.encryptIdCard = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.encryptIdCard);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<IdCardEntity> CREATOR = new Parcelable.Creator<IdCardEntity>() {
        @Override
        public IdCardEntity createFromParcel(Parcel source) {
            return new IdCardEntity(source);
        }

        @Override
        public IdCardEntity[] newArray(int size) {
            return new IdCardEntity[size];
        }
    };


}
