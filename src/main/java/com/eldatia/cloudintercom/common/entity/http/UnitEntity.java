/*
 * Unit record with a string id and a display name that can be passed through Serializable or as an
 * Android Parcelable.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UnitEntity implements Serializable,Parcelable {

    /**
     * unitId : sdavdfzf
     * name : 3单元
     */

    public String unitId;
    public String name;

    public UnitEntity() {
    }

    protected UnitEntity(Parcel in) {
    }

    /**
     * Android finds instances through this static field; createFromParcel calls the protected
     * Parcel constructor and newArray allocates an empty typed array.
     */
    public static final Creator<UnitEntity> CREATOR = new Creator<UnitEntity>() {
        @Override
        public UnitEntity createFromParcel(Parcel in) {
            return new UnitEntity(in);
        }

        @Override
        public UnitEntity[] newArray(int size) {
            return new UnitEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Android that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
