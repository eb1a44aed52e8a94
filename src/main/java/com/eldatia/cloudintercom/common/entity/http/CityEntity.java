/*
 * Carries a region id, code and city name, and can travel by Java serialization or as an Android
 * Parcelable.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CityEntity implements Serializable, Parcelable {
    /**
     * regionId : 436
     * code : 510000
     * cityName : 四川省
     */

    public String regionId;
    public String code;
    public String cityName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Whatever this writes, the Parcel constructor must read back in the same order, or rebuilt
     * objects get shifted values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public CityEntity() {
    }

    protected CityEntity(Parcel in) {
    }

    /**
     * Android uses this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<CityEntity> CREATOR = new Creator<CityEntity>() {
        @Override
        public CityEntity createFromParcel(Parcel source) {
            return new CityEntity(source);
        }

        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }
    };
}
