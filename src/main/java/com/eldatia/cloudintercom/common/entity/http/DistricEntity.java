/*
 * Carries a district id, its region id and its name, and can travel by serialization or as an
 * Android Parcelable.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DistricEntity implements Serializable, Parcelable {
    /**
     * districtId : 442
     * regionId : 443
     * districtName : 浦东新区
     */

    public String districtId;
    public String regionId;
    public String districtName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields written here must be read by the Parcel constructor in the same order for rebuilt
     * objects to match.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public DistricEntity() {
    }

    protected DistricEntity(Parcel in) {
    }

    /**
     * Android uses this CREATOR to rebuild objects from a Parcel.
     */
    public static final Creator<DistricEntity> CREATOR = new Creator<DistricEntity>() {
        @Override
        public DistricEntity createFromParcel(Parcel source) {
            return new DistricEntity(source);
        }

        @Override
        public DistricEntity[] newArray(int size) {
            return new DistricEntity[size];
        }
    };
}
