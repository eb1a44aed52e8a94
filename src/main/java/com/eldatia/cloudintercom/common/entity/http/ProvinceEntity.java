/*
 * Province record holding a code, a province name and a region id, usable through Serializable or
 * as an Android Parcelable.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProvinceEntity implements Serializable, Parcelable {
    public String code;
    public String provinceName;
    public String regionId;

    public ProvinceEntity() {
    }

    protected ProvinceEntity(Parcel in) {
    }

    @Override
    public int describeContents() {
        // 0 tells Android that the flattened contents hold no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android finds this static field by name when rebuilding objects from a Parcel; it hands each
     * Parcel to the protected constructor.
     */
    public static final Creator<ProvinceEntity> CREATOR = new Creator<ProvinceEntity>() {
        @Override
        public ProvinceEntity createFromParcel(Parcel in) {
            return new ProvinceEntity(in);
        }

        @Override
        public ProvinceEntity[] newArray(int size) {
            return new ProvinceEntity[size];
        }
    };
}
